/*
 * Singleton that builds request URLs from NetworkConstant's base, the endpoint name and
 * TsouConfig.APP_CID. The builders only join strings, so each call reads the current static
 * values.
 */
package tsou.lib.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;

/**
 * The server's URLs, all under NetworkConstant.sPortServe().
 */
public class ServersPort {
	private static ServersPort mInstance;

	public static synchronized ServersPort getInstance() {
		if (mInstance == null)
			mInstance = new ServersPort();
		return mInstance;
	}

	public String Help_List() {
		return NetworkConstant.sPortServe() + "Help_List?cid=" + TsouConfig.APP_CID;
	}

	public String Ver_Android() {
		return NetworkConstant.sPortServe() + "Ver_Android?cid=" + TsouConfig.APP_CID;
	}

	// The page index is appended to the end.
	public String SchKey_Cid() {
		return NetworkConstant.sPortServe() + "SchKey_Cid?cid=" + TsouConfig.APP_CID + "&page=";
	}

	public String GlobleSearch(String key) {
		return NetworkConstant.sPortServe() + "GlobleSearch?cid=" + TsouConfig.APP_CID + "&key=" + encode(key);
	}

	public String News_List(String chid, String type, String typeId, String key, int page) {
		// Example: chid 5, type news, typeId null, key "a b" and page 2 give
		// News_List?cid=1000&chid=5&type=news&typeid=&key=a+b&page=2 with the default APP_CID.
		return NetworkConstant.sPortServe() + "News_List?cid=" + TsouConfig.APP_CID + "&chid=" + encode(chid)
				+ "&type=" + encode(type) + "&typeid=" + encode(typeId) + "&key=" + encode(key) + "&page=" + page;
	}

	private static String encode(String value) {
		// A null becomes an empty value rather than the text null; URLEncoder turns spaces into
		// plus signs.
		return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
