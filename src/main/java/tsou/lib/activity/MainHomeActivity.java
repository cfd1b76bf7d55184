/*
 * Home tab screen: it builds Other_View into the base container, then asks in the background for
 * the channel list (type channel, typeid 0, page 1). On success the list is stored for other
 * screens and handed to the view; a failure leaves both unchanged.
 */
package tsou.lib.activity;

import android.os.Bundle;

import java.util.List;

import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.TypeConstant;
import tsou.view.Other_View;

/**
 * The home tab: loads the channel list, keeps it in AppShareData.channelList and shows Other_View
 * with it.
 */
public class MainHomeActivity extends TsouProtocolActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Other_View otherView = new Other_View(this);
		mContainerLayout.addView(otherView.getContainer());
		new CommonAsyncTask(this).taskGetList("", TypeConstant.CHANNEL, TypeConstant.ID_0, "", 1,
				new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
					public void onResult(AsyncResult.ResultType status, AsyncResult<TsouBean> result,
							Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							// The double cast goes through List<?> because the task yields
							// TsouBean; for type channel, CommonAsyncTask parses ChannelBean
							// elements.
							AppShareData.channelList = (List<ChannelBean>) (List<?>) result.list;
							otherView.attachData(result);
						}
					}
				});
	}
}
