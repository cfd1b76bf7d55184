/*
 * Fetches one URL on a background thread and hands a non-empty response string to a CallBack on
 * the UI thread.
 */
package tsou.lib.util;

import android.os.AsyncTask;
import android.text.TextUtils;

public class DataGetLoader  extends AsyncTask<String,String,String>{
	CallBack callback;
	public DataGetLoader(CallBack callBack){
		this.callback=callBack;
	}
	@Override
	protected String doInBackground(String... params) {
		// Only the first parameter is used as the URL.
		return HttpUtils.get(params[0]);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Null or empty responses never reach the callback.
		if(!TextUtils.isEmpty(result)){
			callback.setData(result);
		}
	}

	
}
