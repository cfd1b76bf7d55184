/*
 * Static fields shared across screens; MainHomeActivity fills channelList after it loads.
 */
package tsou.lib.base;

import java.util.List;

import tsou.lib.bean.ChannelBean;

public class AppShareData {
	public static List<ChannelBean> channelList;
	// 空串表示未登录
	public static String userId = "";
}
