/*
 * Version entry that Gson fills; UpdateSoft compares ver with the app's versionCode.
 */
package tsou.lib.bean;

/**
 * The server's newest version: its version code and the download address.
 */
public class Ver_AndroidBean {
	private int ver;
	private String url;

	public int getVer() {
		return ver;
	}

	public String getUrl() {
		return url;
	}
}
