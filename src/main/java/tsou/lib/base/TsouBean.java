/*
 * Common bean that Gson fills from server JSON: id, title, type and logo, exposed only through
 * getters.
 */
package tsou.lib.base;

public class TsouBean {
	private String id;
	private String title;
	private String type;
	private String logo;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getLogo() {
		return logo;
	}
}
