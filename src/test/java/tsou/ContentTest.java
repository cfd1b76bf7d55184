/*
 * Runs the list screen, the home screen and the content page under Robolectric against a
 * LocalServer, then checks which URL each WebView loads and which extras each started intent
 * carries. Each test builds its own server before any activity, so NetworkConstant.SERVER already
 * points at it when the screen first fetches. list() starts TsouListActivity with the type, chid
 * and title extras, url() reads the last URL given to WebView1, and LocalServer.waitFor idles the
 * main looper until the fetched data has been applied.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.lib.R;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;

/** Jobs 19-21: SingleView2, Other_View, the list screen and the content page. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	/**
	 * Every test assigns this, because tearDown calls stop on it with no null check.
	 */
	private LocalServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	private Activity list(String type, String chid) {
		return Robolectric.buildActivity(TsouListActivity.class, new Intent().putExtra("ExtraType", type)
				.putExtra("ExtraChid", chid).putExtra("ExtraTitle", "列表")).setup().get();
	}

	private static String url(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.WebView1)).getLastLoadedUrl();
	}

	@Test
	public void singleViewShowsLogoAndPage() throws Exception {
		// Routes are tried in insertion order, so a URI that holds both "chid=55" and "/News_List"
		// gets the first body.
		server = new LocalServer("chid=55", "[{iid:'551',logo:'0.gif'}]", "/News_List", "[{iid:'401',logo:'img/401.png'}]");
		Activity single = list("single", "4");
		assertTrue(LocalServer.waitFor(() -> url(single) != null));
		// The page id comes from the first item's iid, so iid 401 gives News_Content?id=401.
		assertEquals(NetworkConstant.sPortServe() + "News_Content?id=401", url(single));
		View logo = single.findViewById(R.id.logo);
		assertEquals(View.VISIBLE, logo.getVisibility());
		assertEquals(StaticConstant.sWidth, logo.getLayoutParams().width);
		// The logo spans the screen width at two thirds of it in height; a width of 480 gives 320.
		assertEquals(StaticConstant.sWidth * 2 / 3, logo.getLayoutParams().height);
		// Channel 55 is answered with logo '0.gif', and for that item the test expects the logo to
		// be hidden.
		Activity hidden = list("single", "55");
		assertTrue(LocalServer.waitFor(() -> url(hidden) != null));
		assertEquals(View.GONE, hidden.findViewById(R.id.logo).getVisibility());
	}

	@Test
	public void homeImagesOpenTheirChannels() throws Exception {
		server = new LocalServer("/News_List", StartTest.CHANNELS);
		Activity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
		View lvyou = home.findViewById(R.id.iv_lvyou);
		// The image gets its tag only once the channel list has arrived, so the click waits for
		// it.
		assertTrue(LocalServer.waitFor(() -> lvyou.getTag() != null));
		lvyou.performClick();
		Intent list = shadowOf(home).getNextStartedActivity();
		assertEquals(TsouListActivity.class.getName(), list.getComponent().getClassName());
		// iv_lvyou is expected to carry the channel with id 3, the third entry of CHANNELS.
		assertEquals("3", list.getStringExtra("ExtraChid"));
		assertEquals("旅游", list.getStringExtra("ExtraTitle"));
	}

	@Test
	public void listShowsTitlesAndOpensContent() throws Exception {
		// The trailing "&" keeps this route from also matching a URI with chid=10 or chid=12.
		server = new LocalServer("chid=1&", "[{iid:'101',title:'咖啡节'},{iid:'102',title:'新地铁'}]");
		Activity list = list("news", "1");
		ListView view = (ListView) ((ViewGroup) list.findViewById(R.id.main_container)).getChildAt(0);
		assertTrue(LocalServer.waitFor(() -> view.getCount() == 2));
		assertEquals("新地铁", ((TextView) view.getAdapter().getView(1, null, view)).getText().toString());
		// Position 1 is the second item, so the content page must open iid 102.
		view.performItemClick(null, 1, 1);
		Intent content = shadowOf(list).getNextStartedActivity();
		assertEquals("新地铁", content.getStringExtra("ExtraTitle"));
		// The started intent is fed straight to WebViewShow, so this checks that the extras alone
		// carry the page id and the title.
		Activity page = Robolectric.buildActivity(WebViewShow.class, content).setup().get();
		WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.main_container)).getChildAt(0);
		assertEquals(NetworkConstant.sPortServe() + "News_Content?id=102", shadowOf(web).getLastLoadedUrl());
		assertEquals("新地铁", ((TextView) page.findViewById(R.id.main_title_tv)).getText().toString());
	}
}
