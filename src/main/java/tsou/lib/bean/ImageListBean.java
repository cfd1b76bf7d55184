/*
 * Image list item; Skip uses iid, not id, as the content page id.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ImageListBean extends TsouBean {
	private String iid;

	public String getIid() {
		return iid;
	}
}
