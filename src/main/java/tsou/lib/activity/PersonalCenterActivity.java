/*
 * Screen that sets only the personal centre title once the base setup has built the title bar.
 */
package tsou.lib.activity;

import android.os.Bundle;

import tsou.lib.base.TsouProtocolActivity;

/**
 * The personal centre of the larger app; no line here drives it, so it only shows its title.
 */
public class PersonalCenterActivity extends TsouProtocolActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMainTitleView.setText("个人中心");
	}
}
