/*
 * Background list loader. taskGetList builds the News_List URL on the calling thread, then fetches
 * and parses it with Gson inside an AsyncTask. It calls the listener on the UI thread with SUCCESS
 * or FAILED. The Context is held only to reach the Protocol singleton.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;

/**
 * Requests a list from the server in the background and reports it on the UI thread.
 */
public class CommonAsyncTask {
	private Context mContext;

	public CommonAsyncTask(Context context) {
		mContext = context;
	}

	/**
	 * Beans of the class the type calls for: channels, images, or news for every other type. An
	 * empty body fails like a failed request, so no listener gets a null list.
	 */
	public void taskGetList(String chid, final String type, String typeId, String extra, int page,
			final Async.TaskStatusListener<AsyncResult<TsouBean>> listener) {
		new AsyncTask<String, Void, AsyncResult<TsouBean>>() {
			protected AsyncResult<TsouBean> doInBackground(String... params) {
				AsyncResult<TsouBean> result = new AsyncResult<TsouBean>();
				// Example: type channel parses ChannelBean and image parses ImageListBean, while
				// single or search fall through to NewsListBean.
				Class<?> beanClass = TypeConstant.CHANNEL.equals(type) ? ChannelBean.class
						: TypeConstant.IMAGE.equals(type) ? ImageListBean.class : NewsListBean.class;
				try {
					// An HTTP failure arrives as AppException from getJsonData and bad JSON as a
					// Gson exception; both are caught below, which leaves type FAILED.
					result.list = (List<TsouBean>) new Gson().fromJson(
							Protocol.getInstance(mContext).getJsonData(params[0]),
							TypeToken.getParameterized(List.class, beanClass).getType());
					// Gson's fromJson returns null when the body is empty.
					if (result.list != null)
						result.type = AsyncResult.ResultType.SUCCESS;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return result;
			}

			protected void onPostExecute(AsyncResult<TsouBean> result) {
				// Runs on the UI thread for both outcomes; callers branch on status, as
				// MainHomeActivity and TsouListActivity do.
				listener.onResult(result.type, result, Async.LoadedFrom.NETWORK);
			}
		}.execute(ServersPort.getInstance().News_List(chid, type, typeId, extra, page));
	}
}
