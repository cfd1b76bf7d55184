/*
 * Screen that only sets the login title; the TASK_ constants are public codes, none of them read
 * here.
 */
package tsou.lib.activity;

import android.os.Bundle;

import tsou.lib.base.TsouProtocolActivity;

/**
 * The login screen of the larger app; no line here drives it, so it only shows its title. Extra
 * says what the login is for.
 */
public class LoadOrRegister extends TsouProtocolActivity {
	public static final int TASK_TO_PERSONAL_CENTER = 1;
	public static final int TASK_COMMENT = 2;
	public static final int TASK_COLLECTION = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate, so it overrides any ExtraTitle the base class has
		// already shown.
		mMainTitleView.setText("登录");
	}
}
