/*
 * Holds the activity and the app id. The one-argument share uses type 0, which passes null instead
 * of the id to UMSnsService.share.
 */
package tsou.share;

import android.app.Activity;

import com.umeng.api.sns.UMSnsService;

/**
 * Hands a text to the share service; type 1 shares under the app's WeChat id.
 */
public class UMShareUtil {
	private Activity mActivity;
	private String mWxAppId;

	public UMShareUtil(Activity activity, String wxAppId) {
		mActivity = activity;
		mWxAppId = wxAppId;
	}

	public void share(String text) {
		share(text, 0);
	}

	public void share(String text, int type) {
		UMSnsService.share(mActivity, text, type == 1 ? mWxAppId : null);
	}
}
