/*
 * Shows one channel item as an optional logo image over a WebView page. setIntent copies the
 * channel, type, type id and extra values from the intent. initView builds the layout and then
 * calls getData. getData asks the shared async task for page 1 of the list. When the list loads,
 * the first item decides whether the logo is shown and which content page the WebView opens.
 */
package tsou.lib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.HelpClass;
import tsou.widget.XImageView;

public class SingleView2 extends BaseView  {
	private XImageView logo;
	private TextView des;
	private WebView mWebView;
	private String mTypeID,mType,mChid,mExtra;	
	private boolean mHasRight;
	public SingleView2(Context context) {
		super(context);
	}
	public SingleView2(Context context, Intent intent) {
		super(context,intent);
	}	
	/**
	 * Any missing extra becomes an empty string, so later request building never sees null;
	 * ExtraHasRight defaults to false.
	 */
	@Override
	public void setIntent(Intent intent) {		
		super.setIntent(intent);
		mType = intent.getStringExtra("ExtraType");
		mTypeID = intent.getStringExtra("ExtraTypeID");
		mChid = intent.getStringExtra("ExtraChid");
		mExtra = intent.getStringExtra("Extra");
		mHasRight = intent.getBooleanExtra("ExtraHasRight",false);
		mType = mType == null?"":mType;
		mTypeID = mTypeID == null?"":mTypeID;
		mChid = mChid == null?"":mChid;
		mExtra = mExtra == null?"":mExtra;
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		// Builds the view tree, sizes the logo, configures the WebView and then starts loading.
		// The views must exist before getData runs, because its result handler writes into them.
		mContainer = inflate(R.layout.singleview_layout_ex,null);
		logo = (XImageView)mContainer.findViewById(R.id.logo);
		des = (TextView)mContainer.findViewById(R.id.des);
		mWebView = (WebView) mContainer.findViewById(R.id.WebView1);
		// The logo fills the screen width at a 3:2 ratio; for example, sWidth 720 gives a height
		// of 720 * 2 / 3 = 480.
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)logo.getLayoutParams();
		llp.width = StaticConstant.sWidth;
		llp.height = (int) (llp.width * 2.0f / 3.0f);
		logo.setLayoutParams(llp);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setBackgroundResource(0);
		mWebView.requestFocus();
		des.setVisibility(View.GONE);
		getData();
	}
	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {		
	}
	/**
	 * Requests page 1 for the stored channel, type, type id and extra. Only the first item of a
	 * non-empty successful result is used; any other outcome leaves the view unchanged.
	 */
	private void getData() {
		mCommonAsyncTask.taskGetList(mChid,mType, mTypeID, mExtra, 1,new Async.TaskStatusListener<AsyncResult<TsouBean>>() {			
			@Override
			public void onResult(AsyncResult.ResultType status,	AsyncResult<TsouBean> result, Async.LoadedFrom loadedFrom) {
				if (result.type == AsyncResult.ResultType.SUCCESS && result.list != null && result.list.size() > 0) {
					TsouBean bean = result.list.get(0);
					// An empty logo value or the placeholder name "0.gif" hides the image.
					if(HelpClass.isEmpty(bean.getLogo()) || (HelpClass.isEqual(bean.getLogo(), "0.gif"))){
						logo.setVisibility(View.GONE);
					}else{
						logo.setVisibility(View.VISIBLE);
						logo.setImageURL(bean.getLogo());
					}	
					// The page id comes from getIid on NewsListBean or ImageListBean. For any
					// other bean type the URL ends at "id=" with nothing appended.
					String url = NetworkConstant.sPortServe()+"News_Content?id=";
					if(bean instanceof NewsListBean){
						url += ((NewsListBean)bean).getIid();
					}else if(bean instanceof ImageListBean){
						url += ((ImageListBean)bean).getIid();
					}
					mWebView.loadUrl(url);
				}
			}
		});
	}
}
