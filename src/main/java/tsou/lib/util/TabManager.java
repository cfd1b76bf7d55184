/*
 * Singleton that mirrors the tab host's tabs in two parallel lists, labels and TabSpac entries, so
 * any tab can be rebuilt by index. setTabHost must come first: it clears both lists, and addTab
 * and setTabSpac use the stored host.
 */
package tsou.lib.util;

import android.content.Intent;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the tabs of MainTabhostActivity: each tab's label and screen.
 */
public class TabManager {
	private static TabManager mInstance;
	private TabHost mTabHost;
	private final List<String> mLabels = new ArrayList<String>();
	private final List<TabSpac> mTabSpacs = new ArrayList<TabSpac>();

	public static TabManager instance() {
		if (mInstance == null)
			mInstance = new TabManager();
		return mInstance;
	}

	public void setTabHost(TabHost tabHost) {
		mTabHost = tabHost;
		mLabels.clear();
		mTabSpacs.clear();
	}

	public void addTab(String label, TabSpac tabSpac) {
		mLabels.add(label);
		mTabSpacs.add(tabSpac);
		// The spec is built from the last index, right after both lists have grown.
		mTabHost.addTab(newTabSpec(mTabSpacs.size() - 1));
	}

	/**
	 * Replaces the screen of tab index; the tab host is built again with it.
	 */
	public void setTabSpac(int index, TabSpac tabSpac) {
		mTabSpacs.set(index, tabSpac);
		// All tabs are cleared and added again in list order, so an index keeps naming the same
		// tab.
		mTabHost.clearAllTabs();
		for (int i = 0; i < mTabSpacs.size(); i++)
			mTabHost.addTab(newTabSpec(i));
	}

	public void startTabActivity(int index) {
		mTabHost.setCurrentTab(index);
	}

	private TabHost.TabSpec newTabSpec(int index) {
		return mTabHost.newTabSpec(mTabSpacs.get(index).tag)
				.setIndicator(mLabels.get(index))
				.setContent(mTabSpacs.get(index).intent);
	}

	/**
	 * Inner class, so it is created as tm.new TabSpac(...); tag names the tab and intent is its
	 * screen.
	 */
	public class TabSpac {
		String tag;
		Intent intent;

		public TabSpac(String tag, Intent intent) {
			this.tag = tag;
			this.intent = intent;
		}
	}
}
