/*
 * Base for hosted views. The constructor stores the context, creates a CommonAsyncTask, passes a
 * non-null intent to setIntent and then calls initView, which must set mContainer. Clicks on views
 * tagged with beans are routed through Skip.
 */
package tsou.lib.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.util.Skip;

/**
 * A content view that a screen hosts: initView builds mContainer, and the host hands it its data
 * through attachData.
 */
public abstract class BaseView implements View.OnClickListener {
	protected Context mContext;
	protected View mContainer;
	protected CommonAsyncTask mCommonAsyncTask;

	public BaseView(Context context) {
		this(context, null);
	}

	public BaseView(Context context, Intent intent) {
		mContext = context;
		mCommonAsyncTask = new CommonAsyncTask(context);
		if (intent != null)
			setIntent(intent);
		// initView runs inside this constructor, before a subclass's field initializers and
		// constructor body, so it can rely only on what setIntent and this class have set.
		initView();
	}

	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	// A subclass reads its extras here, before initView.
	public void setIntent(Intent intent) {
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	public View getContainer() {
		return mContainer;
	}

	/**
	 * A throw in onDataAttached leaves the view as it was.
	 */
	public void attachData(AsyncResult<? extends TsouBean> result) {
		try {
			onDataAttached(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ChannelBean is a TsouBean, so it is tested first. A channel tag opens its list, any other
	 * bean opens its content page, and a view with no bean tag does nothing.
	 */
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof ChannelBean)
			new Skip(mContext).skipToListActivity((ChannelBean) tag);
		else if (tag instanceof TsouBean)
			new Skip(mContext).skipToContentActivity(((TsouBean) tag).getType(), "", (TsouBean) tag);
	}
}
