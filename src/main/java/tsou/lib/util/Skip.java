/*
 * Navigation helper that starts screens from the held Context. Channel lists go to
 * TsouListActivity, and items go to WebViewShow with a News_Content URL built on the server base.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.TsouListActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.NetworkConstant;

public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		// The channel's id is passed both as typeId and as chid.
		skipToListActivity(bean.getType(), bean.getId(), bean.getId(), bean.getTitle());
	}

	public void skipToListActivity(String type, String typeId, String chid, String title) {
		mContext.startActivity(new Intent(mContext, TsouListActivity.class)
				.putExtra("ExtraType", type).putExtra("ExtraTypeID", typeId)
				.putExtra("ExtraChid", chid).putExtra("ExtraTitle", title));
	}

	/**
	 * Opens the item's content page, News_Content?id=<iid> (the id for other beans).
	 */
	public void skipToContentActivity(String type, String chid, TsouBean bean) {
		// Example: a NewsListBean with id 7 and iid 42 opens News_Content?id=42, while a plain
		// TsouBean or ChannelBean opens its own id.
		String id = bean.getId();
		if (bean instanceof NewsListBean)
			id = ((NewsListBean) bean).getIid();
		else if (bean instanceof ImageListBean)
			id = ((ImageListBean) bean).getIid();
		mContext.startActivity(new Intent(mContext, WebViewShow.class)
				.putExtra("ExtraWebUrl", NetworkConstant.sPortServe() + "News_Content?id=" + id)
				.putExtra("ExtraTitle", bean.getTitle()));
	}
}
