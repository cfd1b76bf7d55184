/*
 * Launches MainTabhostActivity with the RealTabs shadows, so the tab host starts real tab
 * activities, against a server that answers News_List with CHANNELS and Help_List with an empty
 * list. setUp waits until the home tab has stored the fetched channels in
 * AppShareData.channelList, and each test then works through the tab host's LocalActivityManager.
 * channels() parses the same JSON for other test classes that need a channel list without going to
 * the network.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import tsou.lib.R;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainSettingActivity2;
import tsou.lib.activity.MainTabhostActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.ChannelBean;

/** Jobs 1 and 15: the launcher's tabs, the home tab's channels, and log out from the tab host. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.RealTabActivity.class, RealTabs.RealActivityGroup.class,
		RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.NoSdkSandbox.class})
public class StartTest {
	// Five channels; only the last has sons, five of them, and only the first son, id 51, has a
	// title. Other tests rely on this shape: channel id 3 for iv_lvyou, and the last channel with
	// its first son for the settings rows.
	static final String CHANNELS = "[{id:'1',title:'资讯'},{id:'2',title:'美食'},{id:'3',title:'旅游'},{id:'4',title:'酒店'},"
			+ "{id:'5',title:'便民',son:[{id:'51',title:'人才'},{id:'52'},{id:'53'},{id:'54'},{id:'55'}]}]";
	private LocalServer server;

	static List<ChannelBean> channels() {
		// The anonymous TypeToken subclass keeps the List element type for Gson; Gson's lenient
		// reading accepts the single quotes and unquoted names.
		return new Gson().fromJson(CHANNELS, new TypeToken<List<ChannelBean>>() {}.getType());
	}

	private MainTabhostActivity host;

	@Before
	public void setUp() throws Exception {
		// Cleared so that the wait below sees the list loaded in this test, not one left by an
		// earlier test.
		AppShareData.channelList = null;
		server = new LocalServer("/News_List", CHANNELS, "/Help_List", "[]");
		host = Robolectric.buildActivity(MainTabhostActivity.class).setup().get();
		assertTrue(LocalServer.waitFor(() -> AppShareData.channelList != null));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void launchShowsTabsAndHomeChannels() {
		TabWidget tabs = host.getTabHost().getTabWidget();
		assertEquals(3, tabs.getTabCount());
		String[] labels = {"首页", "搜索", "设置"};
		for (int i = 0; i < 3; i++)
			assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
		// The current activity is the one shown in tab 0.
		Activity home = host.getLocalActivityManager().getCurrentActivity();
		assertTrue(home instanceof MainHomeActivity);
		assertEquals(5, AppShareData.channelList.size());
		// iv_jiudian is tagged with the channel bean whose id is 4.
		assertEquals("酒店", ((ChannelBean) home.findViewById(R.id.iv_jiudian).getTag()).getTitle());
	}

	@Test
	public void logoutShowsHomeInTabZero() {
		AppShareData.userId = "7";
		// Tab 2 holds the settings screen, so its activity becomes current.
		host.getTabHost().setCurrentTab(2);
		Activity setting = host.getLocalActivityManager().getCurrentActivity();
		assertTrue(setting instanceof MainSettingActivity2);
		setting.findViewById(R.id.setting_logout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", AppShareData.userId);
		// After logout the tab host is back on tab 0, with the home activity current again.
		assertEquals(0, host.getTabHost().getCurrentTab());
		assertTrue(host.getLocalActivityManager().getCurrentActivity() instanceof MainHomeActivity);
	}
}
