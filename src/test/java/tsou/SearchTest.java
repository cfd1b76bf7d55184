/*
 * Drives MainSearchActivity2: search() builds a fresh screen, types the given text and taps the
 * search button, and each test reads the intent it started, the toast or the views. The first test
 * then hands the started intent to TsouListActivity to see the query reach the server.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tsou.lib.R;
import tsou.lib.activity.MainSearchActivity2;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;

/** Jobs 2-4: the search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private MainSearchActivity2 search(String text) {
		MainSearchActivity2 search = Robolectric.buildActivity(MainSearchActivity2.class).setup().get();
		((EditText) search.findViewById(R.id.grabble_e)).setText(text);
		search.findViewById(R.id.grabble_bt).performClick();
		return search;
	}

	@Test
	public void searchOpensListOfMatches() throws Exception {
		// The spaces around the query are trimmed before it goes into the "Extra" key.
		Intent list = shadowOf(search("  咖啡 ")).getNextStartedActivity();
		assertEquals(TsouListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("咖啡", list.getStringExtra("Extra"));
		assertEquals(TypeConstant.SEARCH, list.getStringExtra("ExtraType"));
		assertEquals("搜索", list.getStringExtra("ExtraTitle"));
		assertFalse(list.getBooleanExtra("DATA", true));
		// The server is created only now, as the search screen itself sends no request; the list
		// screen is the one that fetches.
		LocalServer server = new LocalServer("/News_List", "[]");
		Robolectric.buildActivity(TsouListActivity.class, list).setup();
		assertTrue(LocalServer.waitFor(() -> server.requests.size() > 0));
		// The decoded URI must hold type=search ahead of the key, and the message argument prints
		// the URI when the match fails.
		assertTrue(server.requests.get(0), server.requests.get(0).matches(".*type=search.*key=咖啡.*"));
		server.stop();
	}

	@Test
	public void blankQueryOnlyToasts() {
		// Text of only spaces counts as empty once trimmed, so no screen starts and only the toast
		// shows.
		assertNull(shadowOf(search("   ")).getNextStartedActivity());
		assertEquals("请输入内容之后再搜索", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setUpFollowsConfig() {
		MainSearchActivity2 search = search("");
		assertEquals("搜索", ((TextView) search.findViewById(R.id.main_title_tv)).getText().toString());
		assertEquals(View.GONE, search.findViewById(R.id.main_left_img).getVisibility());
		assertNull(search.findViewById(R.id.main_container).getBackground());
		// With APP_CID 1154 and SEARCH_IN_BODY_BG set, the screen shows its back image and a body
		// background.
		TsouConfig.APP_CID = "1154";
		TsouConfig.SEARCH_IN_BODY_BG = true;
		search = search("");
		// Both statics are put back right after the build, before any assertion can fail, so that
		// later tests see the defaults; the assertions below read the screen that is already
		// built.
		TsouConfig.APP_CID = "1000";
		TsouConfig.SEARCH_IN_BODY_BG = false;
		assertEquals(View.VISIBLE, search.findViewById(R.id.main_left_img).getVisibility());
		assertNotNull(search.findViewById(R.id.main_container).getBackground());
	}
}
