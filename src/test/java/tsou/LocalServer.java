/*
 * Starts a JDK HttpServer on a free loopback port and rewrites NetworkConstant.SERVER so that
 * every request the app builds reaches it. The handler reads routes on each request, so a test can
 * replace a body mid-test with routes.put and the next request sees it. waitFor lets the main
 * looper run the results posted back by the app's background fetches.
 */
package tsou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import tsou.lib.config.NetworkConstant;

/**
 * A test's own server on 127.0.0.1, which NetworkConstant.SERVER points at: it answers a request
 * with the body of the first route that its decoded URI contains, and keeps the requests.
 */
public class LocalServer {
	/**
	 * A copy-on-write list, because server threads append while the test thread reads it.
	 */
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	/**
	 * Insertion order decides which route wins when a URI contains more than one key.
	 */
	public final Map<String, String> routes = new LinkedHashMap<String, String>();
	private final HttpServer server;

	public LocalServer(String... routesAndBodies) throws Exception {
		// Arguments come in key and body pairs; an odd count throws on the last key, which has no
		// body.
		for (int i = 0; i < routesAndBodies.length; i += 2)
			routes.put(routesAndBodies[i], routesAndBodies[i + 1]);
		// Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The URI is decoded so that keys and test patterns can hold non-ASCII text such as a
			// search word.
			String uri = URLDecoder.decode(exchange.getRequestURI().toString(), StandardCharsets.UTF_8);
			requests.add(uri);
			byte[] body = null;
			for (Map.Entry<String, String> route : routes.entrySet())
				if (body == null && uri.contains(route.getKey()))
					body = route.getValue().getBytes(StandardCharsets.UTF_8);
			// No matching route gives 404; a length of -1 tells HttpServer that no body follows,
			// which is how an empty body is sent.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
			if (body != null && body.length > 0)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Set after start, when the chosen port is known.
		NetworkConstant.SERVER = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** Runs the main looper until done holds, five seconds at most. */
	public static boolean waitFor(BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			// Sleeps 10 ms per round so that background threads can progress between looper runs.
			LockSupport.parkNanos(10000000);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more so that a timeout yields false rather than failing.
		return done.getAsBoolean();
	}
}
