/*
 * Holds the update check task, which is started with execute. It fetches the version list in the
 * background, then on the UI thread closes Utils's progress dialog and shows either a failure
 * toast, a download prompt or an up-to-date toast.
 */
package tsou.lib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import tsou.lib.bean.Ver_AndroidBean;

public class UpdateSoft {
	/**
	 * Asks Ver_Android for the newest version: a higher code than the app's prompts to download it.
	 */
	public static class UpdateSoftware extends AsyncTask<Void, Void, List<Ver_AndroidBean>> {
		private Activity mActivity;

		public UpdateSoftware(Activity activity) {
			mActivity = activity;
		}

		protected List<Ver_AndroidBean> doInBackground(Void... params) {
			try {
				// Any failure, including a null from HttpUtils.get or bad JSON, ends as null,
				// which onPostExecute reports as a failed check.
				return new Gson().fromJson(HttpUtils.get(ServersPort.getInstance().Ver_Android()),
						new TypeToken<List<Ver_AndroidBean>>() {
						}.getType());
			} catch (Exception e) {
				return null;
			}
		}

		protected void onPostExecute(List<Ver_AndroidBean> list) {
			Utils.onfinishDialog();
			if (list == null || list.isEmpty()) {
				Toast.makeText(mActivity, "检查更新失败", Toast.LENGTH_SHORT).show();
			} else if (list.get(0).getVer() > Utils.getAppVersionName(mActivity)) {
				final String url = list.get(0).getUrl();
				new AlertDialog.Builder(mActivity).setTitle("软件更新")
						.setMessage("发现新版本，是否下载？")
						.setPositiveButton("下载", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The download URL opens through an ACTION_VIEW intent, so
								// whichever app handles the link does the download.
								mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							}
						}).setNegativeButton("取消", null).show();
			} else {
				Toast.makeText(mActivity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
