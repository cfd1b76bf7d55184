/*
 * Screen that places a WebView in the base container and loads the ExtraWebUrl extra; the title
 * comes from the base class's ExtraTitle handling.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.webkit.WebView;

import tsou.lib.base.TsouProtocolActivity;

/**
 * Shows the page ExtraWebUrl under the title ExtraTitle.
 */
public class WebViewShow extends TsouProtocolActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		mContainerLayout.addView(webView);
		webView.loadUrl(getIntent().getStringExtra("ExtraWebUrl"));
	}
}
