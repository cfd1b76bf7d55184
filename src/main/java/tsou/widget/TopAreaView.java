/*
 * Three-level area picker whose labels open cascading MenuPopWindow lists for province, city and
 * county. Picking at one level stores the chosen id as the parent id for the next level's request.
 * Picking a province resets the city and county labels. The button reports the deepest level whose
 * label differs from its placeholder to a SchClickListener.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.bean.AreaBean;

public class TopAreaView extends FrameLayout implements OnClickListener{
		TextView textview1,textview2,textview3;
		Button button;
		Context mContext;
		/**
		 * Unused in the code here; it keeps its initial empty string.
		 */
		public String area1="";
		/**
		 * Parent id used to load the city list, set when a province is picked. It is empty until
		 * then, so the city list is requested with an empty id.
		 */
		public String area2="";
		/**
		 * Parent id used to load the county list, set when a city is picked and cleared when a
		 * province is picked.
		 */
		public String area3="";
		/**
		 * Titles of the chosen province, city and county, passed as the area name when the button
		 * is pressed.
		 */
		public String area11="";
		public String area22="";
		public String area33="";
		/**
		 * Ids of the chosen province, city and county; only one of them is reported when the
		 * button is pressed.
		 */
		String areaId1="";
		String areaId2="";
		String areaId3="";
		public TopAreaView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}
		private void init(Context context){
			mContext = context;
			LayoutInflater.from(context).inflate(R.layout.topareaview,this);
			textview1 = (TextView) findViewById(R.id.textView1);
			textview2 = (TextView) findViewById(R.id.textView2);
			textview3 = (TextView) findViewById(R.id.textView3);
			button = (Button) this.findViewById(R.id.button1);
			textview1.setOnClickListener(this);
			textview2.setOnClickListener(this);
			textview3.setOnClickListener(this);
			button.setOnClickListener(this);
		}
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if(R.id.textView1 == id){
				// All three popups anchor below textview1 and differ only in their background
				// drawable. Each listener is set before loadData, so the taps the user makes after
				// the list loads are always delivered.
				final MenuPopWindow m = new MenuPopWindow(mContext,R.drawable.bg_dialog);
				m.showAsDropDown(textview1);
				m.setClickListener(new MenuPopWindow.ItemClick() {
					@Override
					public void click(AreaBean area) {
						textview1.setText(area.getTitle());
						areaId1=area.getId();
						area2=area.getId();
						area11=area.getTitle();
						// A new province clears the city and county chosen under the old one.
						textview2.setText("市");
						textview3.setText("县");
						area3="";
					}
				});
				m.loadData();
			}else if(R.id.textView2 == id){
				final MenuPopWindow p = new MenuPopWindow(mContext,R.drawable.bg_dialog2);
				p.showAsDropDown(textview1);
				p.setClickListener(new MenuPopWindow.ItemClick() {
					@Override
					public void click(AreaBean area) {
						textview2.setText(area.getTitle());
						areaId2=area.getId();
						area3=area.getId();
						area22=area.getTitle();
						// Picking a city resets only the county label; areaId3 keeps its old
						// value, but the button skips it while the label reads "县".
						textview3.setText("县");
					}
				});
				p.loadData(area2);
			}else if(R.id.textView3 == id){
				final MenuPopWindow w = new MenuPopWindow(mContext,R.drawable.bg_dialog3);
				w.showAsDropDown(textview1);
				w.setClickListener(new MenuPopWindow.ItemClick() {
					@Override
					public void click(AreaBean area) {
						textview3.setText(area.getTitle());
						areaId3=area.getId();
						area33=area.getTitle();
					}
				});
				w.loadData(area3);
			}else if(R.id.button1 == id){
				// Later checks overwrite earlier ones, so the deepest chosen level wins. For
				// example, with a province and a city picked and the county still "县", the city's
				// id and name are reported. If nothing is picked, both values are empty strings.
				if(listener != null){
					String areaId = "";
					String areaName = "";
					if(!textview1.getText().equals("省")){
						areaId = areaId1;
						areaName = area11;
					}
					if(!textview2.getText().equals("市")){
						areaId = areaId2;
						areaName = area22;
					}
					if(!textview3.getText().equals("县")){
						areaId = areaId3;
						areaName = area33;
					}
					
					listener.click(areaId,areaName);
				}
			}
		}
		SchClickListener listener;
		public void setListener(SchClickListener listener){
			this.listener = listener;
		}
		/**
		 * Only the two-argument click is called from this view.
		 */
		public interface SchClickListener{
			public void click(String areaId, String areaName);
			public void click(String areaId);
		}
}
