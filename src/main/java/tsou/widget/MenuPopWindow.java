/*
 * Drop-down popup that lists areas fetched from the Area_List endpoint and reports the tapped area
 * to an ItemClick listener. The popup is built with an empty list. loadData then fetches JSON
 * through DataGetLoader, Gson turns it into AreaBean objects, and these replace mList and refresh
 * the adapter. The adapter reads mList on every call, so it always shows the latest list. A tap
 * passes the chosen AreaBean to the listener and closes the popup.
 */
package tsou.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.bean.AreaBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.util.CallBack;
import tsou.lib.util.DataGetLoader;

public class MenuPopWindow extends PopupWindow implements OnItemClickListener{

	int mScreenWidth;
	int mScreenHeight;
	ListView mListView;
	MenuPopAdapter mAdapter;
	Context mContext;
	/**
	 * Replaced as a whole on each successful load, never changed in place.
	 */
	List<AreaBean> mList = new ArrayList<AreaBean>();
	public MenuPopWindow(Context context,int bgId) {
		super(context);
		init(context,bgId);
	}
	/**
	 * The context must be an Activity, because it is cast to one to read the screen size and,
	 * later, to inflate rows.
	 */
	private void init(Context context,int bgId)
	{
		mContext = context;
		ListView listview = new ListView(mContext);
		mAdapter = new MenuPopAdapter();
		listview.setAdapter(mAdapter);
		listview.setDivider(new ColorDrawable(0x88808080));
		listview.setDividerHeight(5);
		listview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listview.setCacheColorHint(Color.TRANSPARENT);
		listview.setOnItemClickListener(this);
		mScreenWidth = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay().getWidth();
		mScreenHeight = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay().getHeight();
		// Sizes the popup as a share of the screen; for example, a 1080x1920 display gives
		// 864x1152.
		this.setWidth((int) (mScreenWidth * 0.8f));
		this.setHeight((int) (mScreenHeight * 0.6f));
		this.setContentView(listview);		
		this.setBackgroundDrawable(mContext.getResources().getDrawable(bgId));
		// Focusable, so the popup takes touch and key input while it is shown.
		this.setFocusable(true);	
	}
	/**
	 * Requests the list for id "0"; TopAreaView uses this form for its first column.
	 */
	public void loadData(){
		loadData("0");
	}
	public void setClickListener(ItemClick clickListener){
		this.clickListener = clickListener;
	}
	/**
	 * Runs asynchronously, so the popup can already be showing with an empty list when this is
	 * called. An empty response never reaches setData.
	 */
	public void loadData(String id){
		DataGetLoader get=new DataGetLoader(new CallBack() {
			@Override
			public void setData(String result) {
				// If the JSON fails to parse, the exception is swallowed and the previous list
				// stays on screen.
				try {
					mList = new  Gson().fromJson(result, new TypeToken<List<AreaBean>>() {
				    }.getType());
					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}	
			}
		});
		get.execute(NetworkConstant.sPortServe()+"Area_List?id="+id);
	}
	ItemClick clickListener;

	class MenuPopAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled row when it carries a ViewHolder tag. The popupmenu_item layout's root
		 * view is cast straight to a TextView.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView == null || convertView.getTag() == null){
				holder = new ViewHolder();
				convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.popupmenu_item, null);
				holder.text = (TextView) convertView;
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(mList.get(position).getTitle());
			return convertView;
		}
		
		
		class ViewHolder{
			TextView text;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Without a listener the tap is ignored and the popup stays open.
		if(clickListener!= null){
			clickListener.click(mList.get(position));
			this.dismiss();
		}		
	}
	public interface ItemClick{
		public void click(AreaBean area);
	}
}
