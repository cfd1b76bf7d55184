/*
 * Screen that only adds one line of text to the base activity's container, saying the device has
 * no camera for scanning.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.widget.TextView;

import tsou.lib.base.TsouProtocolActivity;

/**
 * Stand-in for the QR scanner, which needs a camera that these machines lack: a plain screen that
 * says so.
 */
public class CaptureActivity extends TsouProtocolActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("扫一扫需要摄像头，本机没有");
		mContainerLayout.addView(text);
	}
}
