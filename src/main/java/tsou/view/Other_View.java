/*
 * Screen with four image buttons that route every click to the BaseView click handling. When
 * channel data arrives, each button is tagged with one ChannelBean in list order.
 */
package tsou.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tsou.fhm.leshanlife.ui.R;

import java.util.List;

import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.view.BaseView;

/**
 * 其他
 * 
 */
public class Other_View extends BaseView {
	private List<ChannelBean> list;
	/**
	 * Each button's tag is set in onDataAttached, so tags are null until data has arrived.
	 */
	private ImageView iv_zixun, iv_yinshi, iv_lvyou, iv_jiudian;

	public Other_View(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.other, null);
		iv_zixun = (ImageView) mContainer.findViewById(R.id.iv_zixun);
		iv_yinshi = (ImageView) mContainer.findViewById(R.id.iv_yinshi);
		iv_lvyou = (ImageView) mContainer.findViewById(R.id.iv_lvyou);
		iv_jiudian = (ImageView) mContainer.findViewById(R.id.iv_jiudian);
		iv_zixun.setOnClickListener(Other_View.this);
		iv_yinshi.setOnClickListener(Other_View.this);
		iv_lvyou.setOnClickListener(Other_View.this);
		iv_jiudian.setOnClickListener(Other_View.this);
	}

	/**
	 * A user counts as logged in when AppShareData.userId is not the empty string.
	 */
	public boolean isLogin(){
		return !AppShareData.userId.equals("");
	}
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		// The result list must hold at least four ChannelBean entries; positions 0 to 3 map to the
		// four buttons in the order they are declared.
		list = (List<ChannelBean>) result.list;
		iv_zixun.setTag(list.get(0));
		iv_yinshi.setTag(list.get(1));
		iv_lvyou.setTag(list.get(2));
		iv_jiudian.setTag(list.get(3));
	}

	@Override
	public void onClick(View v) {
		// No ids are handled here, so every click goes to the base class.
		switch (v.getId()) {
		default:
			super.onClick(v);
			break;
		}
	}
}
