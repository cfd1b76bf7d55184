/*
 * Builds and sets up the launcher activity and prints each tab's title text. It then waits until
 * the home screen's fourth channel image has a tag and prints every image's channel title. The
 * assertion fails with its message when LocalServer.waitFor returns false.
 */
package tsou;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tsou.lib.R;
import tsou.lib.activity.MainTabhostActivity;
import tsou.lib.bean.ChannelBean;

/**
 * Not a test: the host's part of the README's start command. It starts the launcher under
 * Robolectric, with real tabs, against the stub server (NetworkConstant's default address), and
 * prints what the home tab shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.RealTabActivity.class, RealTabs.RealActivityGroup.class,
		RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.NoSdkSandbox.class})
public class AppStart {
	@Test
	public void start() {
		MainTabhostActivity host = Robolectric.buildActivity(MainTabhostActivity.class).setup().get();
		TabWidget tabs = host.getTabHost().getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++)
			System.out.println("tab: " + ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		// The home tab is the current one at start, so this is the MainHomeActivity instance.
		Activity home = host.getLocalActivityManager().getCurrentActivity();
		int[] images = {R.id.iv_zixun, R.id.iv_yinshi, R.id.iv_lvyou, R.id.iv_jiudian};
		// Only the fourth image is polled; the loop below then casts every image's tag to
		// ChannelBean.
		assertTrue("no channel list from the server", LocalServer.waitFor(() -> home.findViewById(images[3]).getTag() != null));
		for (int id : images)
			System.out.println("home image: " + ((ChannelBean) home.findViewById(id).getTag()).getTitle());
	}
}
