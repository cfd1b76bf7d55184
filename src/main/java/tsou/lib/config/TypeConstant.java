/*
 * String codes for list types, compared with equals against intent extras and CommonAsyncTask's
 * type; ID_0 is the typeid the home tab sends for channels.
 */
package tsou.lib.config;

public class TypeConstant {
	public static final String NEWS = "news";
	public static final String IMAGE = "image";
	public static final String CHANNEL = "channel";
	// 单页
	public static final String SINGLE = "single";
	public static final String SEARCH = "search";
	public static final String COMMENT = "comment";
	public static final String ID_0 = "0";
}
