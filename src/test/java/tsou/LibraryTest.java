/*
 * Checks that DataGetLoader gives its callback only response bodies that are not empty, and that
 * the shared MyHandler instance keeps a single listener, the one set last.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tsou.lib.config.NetworkConstant;
import tsou.lib.util.DataGetLoader;
import tsou.lib.util.MyHandler;

/** Jobs 24 and 25: DataGetLoader with its CallBack, and MyHandler. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	@Test
	public void loaderHandsOnlyNonEmptyBodies() throws Exception {
		// "/empty" is answered with status 200 and no body at all.
		LocalServer server = new LocalServer("/full", "正文", "/empty", "");
		List<String> bodies = new ArrayList<String>();
		// The empty path runs first: had its empty body been passed on, the list would read "[,
		// 正文]" rather than "[正文]".
		for (String path : new String[] {"empty", "full"}) {
			DataGetLoader loader = new DataGetLoader(bodies::add);
			loader.execute(NetworkConstant.sPortServe() + path);
			// Each loader is waited on until FINISHED before the next starts, which fixes the
			// order of the bodies.
			assertTrue(LocalServer.waitFor(() -> loader.getStatus() == AsyncTask.Status.FINISHED));
		}
		server.stop();
		assertEquals("[正文]", bodies.toString());
	}

	@Test
	public void handlerDeliversToListenerSetLast() {
		List<String> got = new ArrayList<String>();
		MyHandler.getInstance().setListener(msg -> got.add("first" + msg.what));
		MyHandler.getInstance().setListener(msg -> got.add("last" + msg.what));
		MyHandler.getInstance().sendEmptyMessage(5);
		// sendEmptyMessage only queues the message; idling the main looper is what delivers it.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[last5]", got.toString());
	}
}
