/*
 * Settings screen whose rows lead to sharing, comment and collection lists that require login,
 * code scanning, cache clearing, logout, an update check and help pages. On create, setDataList
 * submits HelpListTask, which parses the help list into mData and posts HELP_DATA_END. mHandler
 * then calls setView, which names the about and help rows from the first two entries and closes
 * the progress dialog. The about and help taps read the same mData, so until a fetch succeeds
 * those taps do nothing. Five more rows hold channel beans as view tags, set from the cached
 * AppShareData.channelList. Login state is read from AppShareData.userId.
 */
package tsou.lib.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.api.sns.UMSnsService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.Ver_AndroidBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.task.Task;
import tsou.lib.task.TaskManager;
import tsou.lib.util.DataClearManager;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.TabManager;
import tsou.lib.util.UpdateSoft;
import tsou.lib.util.Utils;
import tsou.share.UMShareUtil;

public class MainSettingActivity2 extends TsouProtocolActivity implements
		View.OnClickListener {
	private View title_back_img;
	private TextView top_title_tv;

	/**
	 * Rows whose tags hold the channel beans that setData assigns; a tap on an untagged row does
	 * nothing.
	 */
	private RelativeLayout setting_rencai, setting_shenghuo, setting_qiche,
			setting_jiaoyu, setting_zhusu;
	private RelativeLayout setting_pinglun, setting_shoucang, setting_saoma,
			setting_qingchu, setting_logout;
	private RelativeLayout personal_about_layout, personal_update_layout,
			personal_help_layout, personal_feedback_layout,
			personal_share_layout;

	/**
	 * Help entries from HelpListTask; index 0 backs the about row and index 1 the help row.
	 */
	private List<TsouBean> mData = new ArrayList<TsouBean>();

	private final int VERSION_DATA_END = 1001;
	private final int HELP_DATA_END = 1003;
	private String httpUrl;
	private TextView About_Us, newHandHelp;
	private List<Ver_AndroidBean> verList = new ArrayList<Ver_AndroidBean>();
	private TextView tvVersion;

	private UMShareUtil mUmShareUtil;
	private List<ChannelBean> channelList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_setting2);
		mUmShareUtil = new UMShareUtil(this, TsouConfig.APP_WX_ID);
		initView();
		setDataList();
		// Rows are tagged only from the cached channel list; with no cache, the five channel rows
		// stay untagged.
		if (AppShareData.channelList != null
				&& AppShareData.channelList.size() > 0) {
			channelList = AppShareData.channelList;
			setData(channelList);
		}
	}

	/**
	 * Takes the first five sons of the last channel, in the fixed order rencai, shenghuo, qiche,
	 * jiaoyu, zhusu. With fewer than five sons, no row is tagged.
	 */
	private void setData(List<ChannelBean> channelList) {
		// The size() > 4 check keeps every index from 0 to 4 below in range.
		if (channelList != null && channelList.size() > 0
				&& channelList.get(channelList.size() - 1).getSon() != null
				&& channelList.get(channelList.size() - 1).getSon().size() > 4) {
			setting_rencai.setTag(channelList.get(channelList.size() - 1)
					.getSon().get(0));
			setting_shenghuo.setTag(channelList.get(channelList.size() - 1)
					.getSon().get(1));
			setting_qiche.setTag(channelList.get(channelList.size() - 1)
					.getSon().get(2));
			setting_jiaoyu.setTag(channelList.get(channelList.size() - 1)
					.getSon().get(3));
			setting_zhusu.setTag(channelList.get(channelList.size() - 1)
					.getSon().get(4));
		}
	}

	private void setDataList() {
		if (Utils.isConnect(mContext)) {
			// The dialog opened here stays up until setView closes it; offline, no dialog is
			// shown.
			Utils.onCreateDialog(MainSettingActivity2.this);
			httpUrl = mServersPort.Help_List();
			TaskManager.getInstance().submit(
					new HelpListTask(Task.TASK_PRIORITY_HEIGHT));
		} else
			mToastShow.show();
	}

	private void initView() {

		title_back_img = findViewById(R.id.main_left_img);
		title_back_img.setOnClickListener(this);

		top_title_tv = (TextView) findViewById(R.id.main_title_tv);
		// A title passed in mTitle is used; otherwise the label shows the install string.
		if (HelpClass.isEmpty(mTitle))
			top_title_tv.setText(R.string.install);
		else
			top_title_tv.setText(mTitle);

		setting_rencai = (RelativeLayout) findViewById(R.id.setting_rencai);
		setting_shenghuo = (RelativeLayout) findViewById(R.id.setting_shenghuo);
		setting_qiche = (RelativeLayout) findViewById(R.id.setting_qiche);
		setting_jiaoyu = (RelativeLayout) findViewById(R.id.setting_jiaoyu);
		setting_zhusu = (RelativeLayout) findViewById(R.id.setting_zhusu);

		setting_rencai.setOnClickListener(this);
		setting_shenghuo.setOnClickListener(this);
		setting_qiche.setOnClickListener(this);
		setting_jiaoyu.setOnClickListener(this);
		setting_zhusu.setOnClickListener(this);

		setting_pinglun = (RelativeLayout) findViewById(R.id.setting_pinglun);
		setting_shoucang = (RelativeLayout) findViewById(R.id.setting_shoucang);
		setting_saoma = (RelativeLayout) findViewById(R.id.setting_saoma);

		setting_pinglun.setOnClickListener(this);
		setting_shoucang.setOnClickListener(this);
		setting_saoma.setOnClickListener(this);

		setting_qingchu = (RelativeLayout) findViewById(R.id.setting_qingchu);
		setting_qingchu.setOnClickListener(this);
		personal_about_layout = (RelativeLayout) findViewById(R.id.personal_about_layout);
		personal_about_layout.setOnClickListener(this);
		personal_update_layout = (RelativeLayout) findViewById(R.id.personal_update_layout);
		personal_update_layout.setOnClickListener(this);
		setting_logout = (RelativeLayout) findViewById(R.id.setting_logout);
		setting_logout.setOnClickListener(this);

		tvVersion = (TextView) findViewById(R.id.tvVersion);
		String versionName = null;
		try {
			// If the package is not found, versionName stays null and the label keeps its layout
			// text; a version such as "1.2" appends "(V1.2)" to the label.
			versionName = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (versionName != null)
			tvVersion.append("(V" + versionName + ")");

		personal_help_layout = (RelativeLayout) findViewById(R.id.personal_help_layout);
		personal_help_layout.setOnClickListener(this);

		personal_feedback_layout = (RelativeLayout) findViewById(R.id.personal_feedback_layout);
		personal_feedback_layout.setOnClickListener(this);

		findViewById(R.id.personal_share_layout).setOnClickListener(this);
		findViewById(R.id.personal_bianmin_layout).setOnClickListener(this);
		findViewById(R.id.personal_personal_layout).setOnClickListener(this);

		About_Us = (TextView) findViewById(R.id.About_Us);
		newHandHelp = (TextView) findViewById(R.id.newHandHelp);
	}

	/**
	 * Every branch but back and clear cache runs only when connected; offline, any other
	 * tap shows the network toast. Any exception thrown in a branch is caught and dropped, so that
	 * tap has no further effect.
	 */
	public void onClick(View v) {
		try {

			if (Utils.isConnect(mContext) || v.getId() == R.id.main_left_img
					|| v.getId() == R.id.setting_qingchu) {

				if (v.getId() == R.id.personal_about_layout) {

					// Does nothing until the help list has at least one entry.
					if (mData.size() > 0) {
						toOtherActivity(mData.get(0).getId(), mData.get(0)
								.getTitle());
					}

				} else if (v.getId() == R.id.personal_bianmin_layout) {

					// The value -1 falls back to the last channel, so 6 channels give position 5;
					// the result is written back to the static config, so later taps reuse it.
					if (TsouConfig.BIAN_MIN_POS == -1) // 默认为最后一個栏目容错处理
						TsouConfig.BIAN_MIN_POS = (AppShareData.channelList
								.size() - 1);

					new Skip(mContext)
							.skipToListActivity(AppShareData.channelList
									.get(TsouConfig.BIAN_MIN_POS));

				} else if (v.getId() == R.id.personal_personal_layout) {

					// An empty userId means logged out, the same rule isLogin() uses.
					if (!AppShareData.userId.equals("")) {
						startActivity(new Intent(this,
								PersonalCenterActivity.class).putExtra(
								"ExtraHasBack", true));
					} else {
						// When not logged in, the login screen receives the task code and, in
						// DATA, the activity to open afterwards.
						startActivity(new Intent(
								MainSettingActivity2.this,
								LoadOrRegister.class)
								.putExtra("Extra",
										LoadOrRegister.TASK_TO_PERSONAL_CENTER)
								.putExtra("DATA",
										PersonalCenterActivity.class)
								.putExtra("ExtraHasBack", true));
					}

				} else if (v.getId() == R.id.personal_update_layout) { // 检查更新

					updateSoftware();

				} else if (v.getId() == R.id.personal_help_layout) {

					// Needs a second help entry; with one entry or none, the tap does nothing.
					if (mData.size() > 1)
						toOtherActivity(mData.get(1).getId(), mData.get(1)
								.getTitle());

				} else if (v.getId() == R.id.personal_feedback_layout) {

					Intent in = new Intent(MainSettingActivity2.this,
							EditBBSReport.class);
					in.putExtra("Extra", EditBBSReport.TASK_FEEDBACK);
					startActivity(in);

				} else if (v.getId() == R.id.main_left_img) {

					MainSettingActivity2.this.finish();

				} else if (v.getId() == R.id.personal_share_layout) {

					String url;
					// An indent that starts with "http" is used as the whole link; any other value
					// is appended to the fixed share host.
					if (TsouConfig.APP_SHARE_URL_INDENT.startsWith("http")) {
						url = "<a href='" + TsouConfig.APP_SHARE_URL_INDENT
								+ "'>" + TsouConfig.APP_SHARE_URL_INDENT
								+ "</a>";
					} else {
						url = "<a href='http://app.share.example/"
								+ TsouConfig.APP_SHARE_URL_INDENT + "'>"
								+ "http://app.share.example/"
								+ TsouConfig.APP_SHARE_URL_INDENT + "</a>";
					}

					// Parsing the anchor markup keeps only its visible text, so the concatenation
					// and toString() below carry the plain address.
					Spanned htmlString = Html.fromHtml(url);

					// Picks one of three share routes, checked in order: the system chooser,
					// UMShareUtil (with an extra argument of 1 when APP_CID is 602), or
					// UMSnsService, which is given the raw anchor markup.
					if (TsouConfig.SETTING_SHARE_IN_SYSTEM) {
						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("text/plain");
						share.putExtra(Intent.EXTRA_SUBJECT,
								getString(R.string.app_name));
						share.putExtra(
								Intent.EXTRA_TEXT,
								"我正在使用“" + getString(R.string.app_name)
										+ "”,这是一款非常好的软件，推荐给你哦！下载地址 "
										+ htmlString);
						startActivity(Intent.createChooser(share, "分享到"));
					} else if (TsouConfig.DETAIL_SHARE_TYPE == 1) {
						if (HelpClass.isEqual(TsouConfig.APP_CID, "602")) {
							mUmShareUtil.share(htmlString.toString(), 1);
						} else
							mUmShareUtil.share(htmlString.toString());
					} else
						UMSnsService.share(this, url, null);

				} else if (v.getId() == R.id.setting_rencai
						|| v.getId() == R.id.setting_shenghuo
						|| v.getId() == R.id.setting_qiche
						|| v.getId() == R.id.setting_jiaoyu
						|| v.getId() == R.id.setting_zhusu) {

					Skip skip = new Skip(mContext);
					// A null tag, as when setData did not run or found fewer than five sons, makes
					// the tap do nothing; tags of any other type are ignored too.
					Object obj = v.getTag();
					if (obj != null) {
						if (obj instanceof ChannelBean) {
							skip.skipToListActivity((ChannelBean) v.getTag());
						} else if (obj instanceof TsouBean) {
							TsouBean bean = (TsouBean) obj;
							skip.skipToContentActivity(bean.getType(), "", bean);
						}
					}

				} else if (v.getId() == R.id.setting_pinglun) { // 我-评论

					Skip skip = new Skip(MainSettingActivity2.this);
					// A logged-in user gets their comment list; otherwise the login screen opens
					// with the comment task code and no DATA target.
					if (isLogin()) {
						skip.skipToListActivity(TypeConstant.COMMENT,
								TypeConstant.ID_0, "",
								getString(R.string.my_comment));
					} else {
						Intent intent = new Intent(this, LoadOrRegister.class)
								.putExtra("Extra", LoadOrRegister.TASK_COMMENT)
								.putExtra("ExtraHasBack", true);
						startActivity(intent);
					}

				} else if (v.getId() == R.id.setting_shoucang) {
					Intent intent;
					// Same login check as comments, but here the login screen also receives
					// MainCollectionActivity in DATA.
					if (isLogin()) {
						intent = new Intent(mContext,
								MainCollectionActivity.class);
						intent.putExtra("ExtraTitle",
								mContext.getString(R.string.collection_title))
								.putExtra("ExtraHasBack", true);
					} else {
						intent = new Intent(this, LoadOrRegister.class)
								.putExtra("Extra", LoadOrRegister.TASK_COLLECTION)
								.putExtra("DATA", MainCollectionActivity.class)
								.putExtra("ExtraHasBack", true);
					}
					mContext.startActivity(intent);
				} else if (v.getId() == R.id.setting_saoma) {
					startActivity(new Intent(this, CaptureActivity.class)
							.putExtra("ExtraTitleBarAble", false));

				} else if (v.getId() == R.id.setting_qingchu) {
					// Works offline as well; the confirm button clears the internal cache, shared
					// preferences and files through the application context, then shows a toast.
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("清除缓存")
							.setMessage("确实要清除缓存数据吗?")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() { // 清除缓存
												public void onClick(
														DialogInterface dialog,
														int which) {

													DataClearManager
															.cleanInternalCache(getApplicationContext());
													DataClearManager
															.cleanSharedPreference(getApplicationContext());
													DataClearManager
															.cleanFiles(getApplicationContext());

													mToastShow.show("缓存清理成功");
												}
											})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});

					AlertDialog al = builder.create();
					al.show();

				} else if (v.getId() == R.id.setting_logout) { // 退出

					// Only a logged-in user sees the confirmation dialog; otherwise a
					// not-logged-in toast appears.
					if (isLogin()) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle("退出")
								.setMessage("确实要退出当前帐号吗?")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() { // 退出登录操作
													public void onClick(
															DialogInterface dialog,
															int which) {
														// Logging out only empties userId; isLogin() then
														// reports logged out.
														AppShareData.userId = "";

														// With bottom tabs and no ExtraHasBack extra, tab 0
														// is reset to the home activity and shown; otherwise
														// the screen just finishes.
														if (TsouConfig.HOME_HAS_BOTTOM_TAB
																&& !getIntent()
																		.getBooleanExtra(
																				"ExtraHasBack",
																				false)) {
															TabManager tm = TabManager
																	.instance();
															Intent intent = new Intent(
																	getApplicationContext(),
																	MainHomeActivity.class)
																	.putExtra(
																			"ExtraTitleBarAble",
																			false);
															tm.setTabSpac(
																	0,
																	tm.new TabSpac(
																			"item",
																			intent));
															tm.startTabActivity(0);
														} else
															MainSettingActivity2.this
																	.finish();

													}
												})
								.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										});

						AlertDialog al = builder.create();
						al.show();
					} else {
						mToastShow.show("您未登录");
					}

				}

			} else {
				mToastShow.show();
			}

		} catch (Exception ep) {
		}
	}

	public boolean isLogin() {
		return !AppShareData.userId.equals("");
	}

	/**
	 * 打开帮助页面
	 * 
	 * @param title
	 */
	private void toOtherActivity(String id, String title) {
		// The page address is the service root plus Help_Page?id= and the id, so id "7" ends in
		// Help_Page?id=7; the title becomes the web screen's title.
		startActivity(new Intent(this, WebViewShow.class).putExtra(
				"ExtraWebUrl", NetworkConstant.sPortServe() + "Help_Page?id="
						+ id).putExtra("ExtraTitle", title));
	}

	private void updateSoftware() {
		Utils.onCreateDialog(MainSettingActivity2.this);
		// httpUrl is switched to the version address before UpdateSoft runs.
		httpUrl = mServersPort.Ver_Android();
		new UpdateSoft.UpdateSoftware(MainSettingActivity2.this).execute();
	}

	// 数据返回后处理
	private void setView() {

		// Only entries 0 and 1 reach the screen; any further entries are ignored, and with fewer
		// entries the rows keep their layout text. The dialog closes even when mData is empty.
		if (mData != null) {
			for (int i = 0; i < mData.size(); i++) {
				if (i == 0) {
					About_Us.setText(mData.get(0).getTitle());
				} else if (i == 1) {
					newHandHelp.setText(mData.get(1).getTitle());
				}
			}
		}
		Utils.onfinishDialog();
	}

	/**
	 * Runs on the task manager's thread and reads httpUrl when it runs, not when it is submitted.
	 */
	class HelpListTask extends Task {
		public HelpListTask(int priority) {
			super(priority);
		}

		protected void doTask() {
			String helpListString = null;
			try {
				helpListString = mProtocol.getJsonData(httpUrl);
				// An empty or "[]" body leaves mData as it was. The message is sent in every case,
				// so setView always closes the dialog from setDataList.
				if (!HelpClass.isEmpty(helpListString)
						&& !helpListString.equals("[]")) {
					Type type1 = new TypeToken<ArrayList<TsouBean>>() {
					}.getType();
					Gson gson = new Gson();
					mData.clear();
					mData.addAll(gson.fromJson(
							helpListString, type1));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			mHandler.sendEmptyMessage(HELP_DATA_END);
		}
	}

	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case VERSION_DATA_END: // 取得版本信息

				// verList is created non-null, so this branch runs. With the newest code fixed at
				// 2, a local code of 1 closes the dialog, while 0 or any code of 2 or more leaves
				// it open.
				if (verList != null) {
					int versionLocalCode = Utils
							.getAppVersionName(mContext); // 本地版本号
					int versionNewCode = 2; // 最新版本号
					if (versionLocalCode != 0
							&& versionLocalCode < versionNewCode) {
						Utils.onfinishDialog();
					}
				} else {
					Utils.onfinishDialog();
				}

				break;
			case HELP_DATA_END: // 更新相关数据于界面
				setView();
				break;
			}
		}
	};
}
