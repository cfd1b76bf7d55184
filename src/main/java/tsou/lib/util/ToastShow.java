/*
 * Short toast helper; show with no argument displays the network-unavailable message.
 */
package tsou.lib.util;

import android.content.Context;
import android.widget.Toast;

public class ToastShow {
	private Context mContext;

	public ToastShow(Context context) {
		mContext = context;
	}

	public void show() {
		show("网络不可用，请检查网络连接");
	}

	public void show(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}
}
