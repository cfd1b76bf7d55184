package tsou;

import static org.junit.Assert.assertTrue;

import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tsou.lib.activity.MainTabhostActivity;
import tsou.lib.base.AppShareData;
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
	public void start() throws Exception {
		MainTabhostActivity host = Robolectric.buildActivity(MainTabhostActivity.class).setup().get();
		TabWidget tabs = host.getTabHost().getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++)
			System.out.println("tab: " + ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		assertTrue("no channel list from the server", LocalServer.waitFor(() -> AppShareData.channelList != null));
		for (ChannelBean channel : AppShareData.channelList.subList(0, 4))
			System.out.println("home image: " + channel.getTitle() + " (" + channel.getType() + ")");
	}
}
