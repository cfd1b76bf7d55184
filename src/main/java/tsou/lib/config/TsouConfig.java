/*
 * Static app settings. APP_CID is appended as the cid parameter to every URL that ServersPort
 * builds.
 */
package tsou.lib.config;

/**
 * The app's settings; not final, so that an app (or a test) can set them.
 */
public class TsouConfig {
	public static String APP_CID = "1000";
	public static String APP_WX_ID = "";
	public static String APP_SHARE_URL_INDENT = "";
	public static boolean SEARCH_IN_BODY_BG = false;
	public static boolean SETTING_SHARE_IN_SYSTEM = true;
	public static int DETAIL_SHARE_TYPE = 0;
	// true: this app has bottom tabs
	public static boolean HOME_HAS_BOTTOM_TAB = true;
	// -1: the last channel
	public static int BIAN_MIN_POS = -1;
}
