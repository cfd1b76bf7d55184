/*
 * Launcher that inflates the tab host layout and gives the host to the TabManager singleton, which
 * clears any earlier tabs. It then adds home, search and settings tabs in that order, each backed
 * by an activity intent.
 */
package tsou.lib.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;

import tsou.lib.R;
import tsou.lib.util.TabManager;

/**
 * The launcher: bottom tabs 首页 / 搜索 / 设置, set up through TabManager.
 */
public class MainTabhostActivity extends TabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tabhost);
		TabManager tm = TabManager.instance();
		tm.setTabHost(getTabHost());
		// ExtraTitleBarAble false makes TsouProtocolActivity hide the title bar on the home
		// screen.
		tm.addTab("首页", tm.new TabSpac("item", new Intent(this,
				MainHomeActivity.class).putExtra("ExtraTitleBarAble", false)));
		tm.addTab(getString(R.string.grabble), tm.new TabSpac("search",
				new Intent(this, MainSearchActivity2.class)));
		tm.addTab(getString(R.string.install), tm.new TabSpac("setting",
				new Intent(this, MainSettingActivity2.class)));
	}
}
