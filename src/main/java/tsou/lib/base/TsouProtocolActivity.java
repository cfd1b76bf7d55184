/*
 * Base screen class. onCreate fills the shared helpers, records the screen width, inflates the
 * title-and-frame layout and wires the back view to finish. Subclasses must call super.onCreate
 * first, because mContainerLayout and mMainTitleView stay null until it runs.
 */
package tsou.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.config.StaticConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.ToastShow;

/**
 * Base of the screens: a title bar (back view and title) above the frame that setContentView
 * fills. ExtraTitleBarAble false hides the title bar.
 */
public class TsouProtocolActivity extends Activity {
	protected Context mContext;
	protected ServersPort mServersPort;
	protected Protocol mProtocol;
	protected ToastShow mToastShow;
	protected String mTitle;
	protected TextView mMainTitleView;
	protected View mMainLeftView;
	protected FrameLayout mContainerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mServersPort = ServersPort.getInstance();
		mProtocol = Protocol.getInstance(this);
		mToastShow = new ToastShow(this);
		mTitle = getIntent().getStringExtra("ExtraTitle");
		// This is written on every screen creation, so StaticConstant.sWidth holds the width seen
		// by the most recently created screen.
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		// The call goes to super because this class's own setContentView inflates into the
		// container, which does not exist yet.
		super.setContentView(R.layout.tsou_title_frame);
		mMainTitleView = (TextView) findViewById(R.id.main_title_tv);
		mMainLeftView = findViewById(R.id.main_left_img);
		mContainerLayout = (FrameLayout) findViewById(R.id.main_container);
		if (mTitle != null)
			mMainTitleView.setText(mTitle);
		mMainLeftView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		if (!getIntent().getBooleanExtra("ExtraTitleBarAble", true))
			findViewById(R.id.main_title_bar).setVisibility(View.GONE);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflates into mContainerLayout instead of replacing the window, so a subclass's layout
		// sits under the title bar. It needs super.onCreate to have run, since the container is
		// set there.
		getLayoutInflater().inflate(layoutResID, mContainerLayout);
	}
}
