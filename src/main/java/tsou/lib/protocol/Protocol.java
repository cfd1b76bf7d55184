/*
 * Singleton that turns a null from HttpUtils.get into an AppException naming the URL, so callers
 * handle failure through the exception; the Context argument is not kept.
 */
package tsou.lib.protocol;

import android.content.Context;

import luki.base.AppException;

import tsou.lib.util.HttpUtils;

public class Protocol {
	private static Protocol mInstance;

	public static synchronized Protocol getInstance(Context context) {
		if (mInstance == null)
			mInstance = new Protocol();
		return mInstance;
	}

	/**
	 * The body of a GET on url.
	 */
	public String getJsonData(String url) throws AppException {
		String result = HttpUtils.get(url);
		if (result == null)
			throw new AppException("请求失败: " + url);
		return result;
	}
}
