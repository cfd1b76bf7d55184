/*
 * Blocking GET helper with 10-second connect and read timeouts; the body is decoded as UTF-8.
 */
package tsou.lib.util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	/**
	 * The body of a GET on url, or null when the request fails.
	 */
	public static String get(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status other than 200, including other 2xx codes, returns null just like a
			// network error.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			try {
				return new String(in.readAllBytes(), "UTF-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
