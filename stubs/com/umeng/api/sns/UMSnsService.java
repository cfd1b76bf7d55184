package com.umeng.api.sns;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the social-share SDK, which no registry serves: it sends the text through the
 * system share chooser, with the WeChat app id (when given) as an extra.
 */
public class UMSnsService {
	public static void share(Activity activity, String text, String wxAppId) {
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, text);
		if (wxAppId != null)
			share.putExtra("wxAppId", wxAppId);
		activity.startActivity(Intent.createChooser(share, "分享到"));
	}
}
