/*
 * Robolectric tests of TopAreaView and MenuPopWindow against a LocalServer that answers each
 * Area_List path with a fixed JSON array. setUp starts the server before creating a bare Activity,
 * and tearDown stops it.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tsou.lib.R;
import tsou.lib.bean.AreaBean;
import tsou.widget.MenuPopWindow;
import tsou.widget.TopAreaView;

/** Jobs 22 and 23: the area picker and its popup. */
@RunWith(RobolectricTestRunner.class)
public class AreaTest {
	private LocalServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// Arguments come in path and body pairs over three levels: id 0 gives two provinces, id 1
		// one city, and id 11 one district.
		server = new LocalServer("/Area_List?id=11", "[{id:'111',title:'武侯区'}]", "/Area_List?id=1", "[{id:'11',title:'成都市'}]",
				"/Area_List?id=0", "[{id:'1',title:'四川省'},{id:'2',title:'云南省'}]");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Waits until the popup's list shows count rows and fails the test otherwise, so item clicks
	 * never hit a list that has not loaded.
	 */
	private static ListView loaded(PopupWindow popup, int count) {
		ListView list = (ListView) popup.getContentView();
		assertTrue(LocalServer.waitFor(() -> list.getCount() == count));
		return list;
	}

	@Test
	public void pickerReportsLastChosenColumn() {
		TopAreaView picker = new TopAreaView(activity, null);
		activity.setContentView(picker);
		List<String> picked = new ArrayList<String>();
		picker.setListener(new TopAreaView.SchClickListener() {
			public void click(String areaId, String areaName) {
				picked.add(areaId + areaName);
			}

			public void click(String areaId) {
			}
		});
		// Clicks each column and picks row 0, which by the server paths gives 四川省 (id 1), then 成都市
		// (id 11), then 武侯区 (id 111); the first column expects two rows and the others one.
		for (int id : new int[] {R.id.textView1, R.id.textView2, R.id.textView3}) {
			picker.findViewById(id).performClick();
			loaded(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), id == R.id.textView1 ? 2 : 1).performItemClick(null, 0, 0);
		}
		// button1 is expected to report the deepest chosen column, 111武侯区.
		picker.findViewById(R.id.button1).performClick();
		// Picking row 1 of the first column again chooses 云南省. The expected second report, 2云南省,
		// means the earlier city and district no longer count.
		picker.findViewById(R.id.textView1).performClick();
		loaded(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 2).performItemClick(null, 1, 1);
		picker.findViewById(R.id.button1).performClick();
		assertEquals("[111武侯区, 2云南省]", picked.toString());
	}

	@Test
	public void popupListsTitlesAndReportsPick() {
		MenuPopWindow popup = new MenuPopWindow(activity, R.drawable.bg_dialog);
		List<AreaBean> picked = new ArrayList<AreaBean>();
		// picked::add serves as the click listener, so each pick is recorded as its AreaBean.
		popup.setClickListener(picked::add);
		popup.showAsDropDown(activity.getWindow().getDecorView());
		popup.loadData();
		ListView list = loaded(popup, 2);
		assertEquals("云南省", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		list.performItemClick(null, 1, 1);
		assertEquals("2", picked.get(0).getId());
		// A pick is expected to close the popup.
		assertFalse(popup.isShowing());
	}
}
