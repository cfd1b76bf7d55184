/*
 * Static helpers: a connectivity check, a single shared progress dialog, and the app's
 * versionCode.
 */
package tsou.lib.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
	private static ProgressDialog mDialog;

	public static boolean isConnect(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void onCreateDialog(Activity activity) {
		// Closes any dialog still showing, so mDialog tracks at most one.
		onfinishDialog();
		mDialog = ProgressDialog.show(activity, null, "正在加载...");
	}

	public static void onfinishDialog() {
		if (mDialog != null && mDialog.isShowing())
			mDialog.dismiss();
		// Cleared even when the dialog was not showing, so repeated calls do nothing more.
		mDialog = null;
	}

	/**
	 * The app's versionCode, 0 when unknown.
	 */
	public static int getAppVersionName(Context context) {
		try {
			// Returns versionCode, not the version name; UpdateSoft compares it with the server's
			// ver.
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}
}
