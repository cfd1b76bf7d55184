/*
 * Channel bean; son holds its child channels, parsed from the same JSON.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

public class ChannelBean extends TsouBean {
	private List<ChannelBean> son;

	public List<ChannelBean> getSon() {
		return son;
	}
}
