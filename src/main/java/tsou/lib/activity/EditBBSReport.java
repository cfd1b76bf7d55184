/*
 * Screen that sets its title bar to the feedback title after the base setup; TASK_FEEDBACK is a
 * public code for callers.
 */
package tsou.lib.activity;

import android.os.Bundle;

import tsou.lib.base.TsouProtocolActivity;

/**
 * The feedback editor of the larger app; no line here drives it, so it only shows its title.
 */
public class EditBBSReport extends TsouProtocolActivity {
	public static final int TASK_FEEDBACK = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMainTitleView.setText("意见反馈");
	}
}
