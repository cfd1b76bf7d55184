/*
 * Search screen: a button takes the trimmed text from the input box and opens TsouListActivity in
 * search mode with that text. A second path fetches results in the background: setListData stores
 * a base URL and submits GrabbleHoodTask, which fetches a page and replaces mData off the UI
 * thread. The task then posts a message, and mHandler applies it on the UI thread. globalSearch
 * asks the server whether a key has any results and opens the list only when it does. The
 * isLoading flag is set before a fetch and cleared by mHandler.
 */
package tsou.lib.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.task.Task;
import tsou.lib.task.TaskManager;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Utils;
import tsou.widget.XListView;

public class MainSearchActivity2 extends TsouProtocolActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	/**
	 * Holds the last fetched page; GrabbleHoodTask replaces it whole off the UI thread, and the
	 * adapter receives it only when mHandler handles the message.
	 */
	private List<NewsListBean> mData = new ArrayList<NewsListBean>(); // 存放数据
	/**
	 * Message code for "a page was parsed into mData"; an empty result sends 1000 instead, which
	 * mHandler treats only as the end of loading.
	 */
	private final int NEWSLISTBEAN_DATA_END = 1002;
	private XListView mXListView;
	private String httpUrl;
	/**
	 * Set before a fetch is submitted and cleared by mHandler on any message; if the request
	 * throws, no message is sent and it stays true.
	 */
	private boolean isLoading;
	private TsouAdapter<NewsListBean> mAdapter;
	private Button grabble_bt;
	private EditText grabble_e;
	/**
	 * Trimmed query from the last accepted tap; start() sends this field to the list screen.
	 */
	private String str;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search2);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Offline, only the network toast shows and no task is submitted. Online, httpUrl keeps the
	 * base search URL, and the task appends the adapter's page index to it when it runs.
	 */
	public void setListData() {
		if (Utils.isConnect(mContext)) {
			isLoading = true;
			httpUrl = mServersPort.SchKey_Cid();
			TaskManager.getInstance().submit(
					new GrabbleHoodTask(Task.TASK_PRIORITY_HEIGHT));

		} else
			mToastShow.show();
	}

	private void initView() {
		mMainTitleView.setText("搜索");
		grabble_bt = (Button) findViewById(R.id.grabble_bt);
		grabble_bt.setOnClickListener(this);
		grabble_e = (EditText) findViewById(R.id.grabble_e);
		mMainLeftView.setVisibility(View.GONE);
		// The back view shows only for the listed app ids, and even then it is hidden when this
		// activity's parent is a MainTabhostActivity.
		if (HelpClass.isEqual(TsouConfig.APP_CID, "1154", "1140", "1204",
				"1205", "1313")) {
			mMainLeftView.setVisibility(View.VISIBLE);
			if (getParent() != null
					&& getParent() instanceof MainTabhostActivity)
				mMainLeftView.setVisibility(View.GONE);
		}
		if (TsouConfig.SEARCH_IN_BODY_BG)
			mContainerLayout.setBackgroundResource(R.drawable.bg_inbody);

	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	public void onLoadMore() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	private void globalSearch(String key) {
		new AsyncTask<String, Void, Integer>() {
			protected Integer doInBackground(String... params) {
				String httpUrl = ServersPort.getInstance().GlobleSearch(
						params[0]);

				String JSONString = null;
				try {
					JSONString = Protocol.getInstance(mContext).getJsonData(
							httpUrl);
					// Yields 1 only for a non-null body that is neither empty nor "[]"; a body of
					// "[]" gives -1 and the not-found toast.
					return (JSONString != null) ? !JSONString.isEmpty()
							&& !JSONString.equals("[]") ? 1 : -1 : -1;

				} catch (AppException e) {
					e.printStackTrace();
				}

				return -1;
			}

			protected void onPostExecute(Integer len) {
				if (len == 1) {

					// start() sends the field str, not the key given to globalSearch.
					start();

				} else {
					mToastShow.show("未搜到");
				}
			}

		}.execute(key);

	}

	private void start() {
		// ExtraType selects search mode, Extra carries the query and DATA is passed as false.
		Intent i = new Intent(this, TsouListActivity.class).putExtra(
				"ExtraType", TypeConstant.SEARCH).putExtra("ExtraTitle",
				getString(R.string.grabble));
		i.putExtra("Extra", str);
		i.putExtra("DATA", false);
		startActivity(i);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.grabble_bt) {
			// Whitespace-only input counts as empty, because the text is trimmed before the check.
			if ("".equals(grabble_e.getText().toString().trim())) {
				Toast.makeText(mContext, "请输入内容之后再搜索", Toast.LENGTH_SHORT)
						.show();
			} else {
				str = grabble_e.getText().toString().trim();
				start();
			}
		}
	}

	// *****************拉取网络数据 ****************
	class GrabbleHoodTask extends Task {
		public GrabbleHoodTask(int priority) {
			super(priority);
		}

		protected void doTask() {
			String newsListString = null;
			try {
				newsListString = Protocol.getInstance(MainSearchActivity2.this)
						.getJsonData(httpUrl + mAdapter.getPageIndex());
				if (!HelpClass.isEmpty(newsListString)
						&& !newsListString.equals("[]")) {

					Type type = new TypeToken<ArrayList<NewsListBean>>() {
					}.getType();
					Gson gson = new Gson();
					// Clear and add run off the UI thread; the adapter sees the new list only
					// after the message is handled.
					mData.clear();
					mData.addAll(gson
							.fromJson(newsListString, type));
					mHandler.sendEmptyMessage(NEWSLISTBEAN_DATA_END);
				} else {
					mHandler.sendEmptyMessage(1000);
				}
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
	}

	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any message ends loading; only NEWSLISTBEAN_DATA_END refreshes the adapter, and
			// stopLoadMore runs either way.
			isLoading = false;
			switch (msg.what) {
			case NEWSLISTBEAN_DATA_END:
				mAdapter.refresh(mData);
				break;
			}
			mXListView.stopLoadMore();
		}
	};
}
