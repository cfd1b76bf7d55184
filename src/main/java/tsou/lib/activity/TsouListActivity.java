/*
 * Channel list screen. For a single-page type it hosts only SingleView2, built from the intent.
 * Otherwise it fills a ListView through a TsouAdapter with the channel's first page and opens a
 * tapped item through Skip. The type and chid read at the start serve both the request and the
 * taps.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.view.SingleView2;

/**
 * A channel's list (ExtraType, ExtraChid, ExtraTypeID, Extra): the items' titles; a tap opens the
 * item. A single-page channel shows SingleView2 instead.
 */
public class TsouListActivity extends TsouProtocolActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String type = getIntent().getStringExtra("ExtraType");
		if (TypeConstant.SINGLE.equals(type)) {
			mContainerLayout.addView(new SingleView2(this, getIntent()).getContainer());
			// Returning here skips both the list and the network request.
			return;
		}
		final String chid = getIntent().getStringExtra("ExtraChid");
		// The row recycles convertView when one is given and otherwise inflates the platform
		// one-line item; each row shows only the bean's title.
		final TsouAdapter<TsouBean> adapter = new TsouAdapter<TsouBean>() {
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView text = (TextView) (convertView != null ? convertView : getLayoutInflater()
						.inflate(android.R.layout.simple_list_item_1, parent, false));
				text.setText(getItem(position).getTitle());
				return text;
			}
		};
		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the screen's type and chid along with the tapped bean; Skip picks the
				// content id from the bean's class.
				new Skip(mContext).skipToContentActivity(type, chid, adapter.getItem(position));
			}
		});
		mContainerLayout.addView(listView);
		// Requests page adapter.getPageIndex(), which is 1 on a fresh adapter; on success refresh
		// appends the items and moves the index to 2. A failure leaves the list empty and shows no
		// message.
		new CommonAsyncTask(this).taskGetList(chid, type, getIntent().getStringExtra("ExtraTypeID"),
				getIntent().getStringExtra("Extra"), adapter.getPageIndex(),
				new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
					public void onResult(AsyncResult.ResultType status, AsyncResult<TsouBean> result,
							Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS)
							adapter.refresh(result.list);
					}
				});
	}
}
