/*
 * Drives MainSettingActivity2 row by row against a LocalServer that serves a help list and a
 * version record. click() builds the screen on its first use and waits for the help rows to load,
 * then taps a row and returns the intent that tap started, or null. A test sets setting to null to
 * get a fresh screen after it changes shared state, such as AppShareData.channelList or a server
 * route. setUp resets the statics that tests change, and tearDown stops the server.
 */
package tsou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tsou.lib.R;
import tsou.lib.activity.*;
import tsou.lib.base.AppShareData;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Utils;

/** Jobs 5-18: the settings screen, row by row. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	private LocalServer server;
	private MainSettingActivity2 setting;

	@Before
	public void setUp() throws Exception {
		// These statics carry over from test to test, so each test starts logged out, with no
		// channel list and no stored convenience position.
		AppShareData.userId = "";
		AppShareData.channelList = null;
		TsouConfig.BIAN_MIN_POS = -1;
		// Version 2 is newer than the app's V1.0, so the update check prompts, and its url is the
		// download target.
		server = new LocalServer("/Help_List", "[{id:'8',title:'关于本应用'},{id:'9',title:'使用帮助'}]", "/Ver_Android", "[{ver:2,url:'http://127.0.0.1/a.apk'}]");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Intent click(int id) {
		// The screen is built once per test; setting to null forces a rebuild on the next click.
		if (setting == null) {
			setting = Robolectric.buildActivity(MainSettingActivity2.class).setup().get();
			// The wait ends once the help row leaves its default text, when there is no network,
			// or when the help route was emptied and the row will never change. Its result is
			// ignored, so the wait gives up after five seconds without failing.
			LocalServer.waitFor(() -> !text(R.id.newHandHelp).equals("新手帮助") || !Utils.isConnect(setting)
					|| "[]".equals(server.routes.get("/Help_List")));
		}
		setting.findViewById(id).performClick();
		// getNextStartedActivity consumes the intent, so each call returns only what this tap
		// started.
		return shadowOf(setting).getNextStartedActivity();
	}

	private String text(int id) {
		return ((TextView) setting.findViewById(id)).getText().toString();
	}

	private static void okLatestDialog() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work that the button's handler posts to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openFillsHelpRowsAndClosesDialog() {
		// The tap serves to build and load the screen through click().
		click(R.id.tvVersion);
		assertEquals("设置", text(R.id.main_title_tv));
		assertEquals("检查更新(V1.0)", text(R.id.tvVersion));
		assertEquals("关于本应用", text(R.id.About_Us));
		assertEquals("使用帮助", text(R.id.newHandHelp));
		// The loading dialog is closed once the help list has been applied.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void shortcutRowsOpenSonsOfLastChannel() {
		// With no channel list the row opens nothing.
		assertNull(click(R.id.setting_rencai));
		AppShareData.channelList = StartTest.channels();
		setting = null;
		// The row opens the first son, id 51, of the last channel.
		assertEquals("51", click(R.id.setting_rencai).getStringExtra("ExtraChid"));
		AppShareData.channelList.get(4).getSon().remove(4);
		setting = null;
		// With only four sons left on the last channel, the test expects the row to open nothing.
		assertNull(click(R.id.setting_rencai));
	}

	@Test
	public void aboutAndHelpOpenHelpPages() throws Exception {
		Intent about = click(R.id.personal_about_layout);
		assertEquals(WebViewShow.class.getName(), about.getComponent().getClassName());
		// The about row uses the first help entry's id, so id 8 gives Help_Page?id=8.
		assertEquals(NetworkConstant.sPortServe() + "Help_Page?id=8", about.getStringExtra("ExtraWebUrl"));
		assertEquals("使用帮助", click(R.id.personal_help_layout).getStringExtra("ExtraTitle"));
		// An empty help list leaves both help rows with nothing to open, but the loading dialog
		// must still close.
		server.routes.put("/Help_List", "[]");
		setting = null;
		assertNull(click(R.id.personal_about_layout));
		assertTrue(LocalServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
	}

	@Test
	public void updatePromptsOnlyForNewerVersion() throws Exception {
		click(R.id.personal_update_layout);
		// The progress dialog shows first; the wait ends once a different dialog, the update
		// prompt, has replaced it.
		assertTrue(LocalServer.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)));
		okLatestDialog();
		// OK on the prompt opens the version record's url with ACTION_VIEW.
		assertEquals(Intent.ACTION_VIEW, shadowOf(setting).getNextStartedActivity().getAction());
		// Version 1 is not newer than V1.0, so a toast shows instead of a prompt.
		server.routes.put("/Ver_Android", "[{ver:1}]");
		click(R.id.personal_update_layout);
		assertTrue(LocalServer.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void feedbackScanAndBackRows() {
		assertEquals(EditBBSReport.TASK_FEEDBACK, click(R.id.personal_feedback_layout).getIntExtra("Extra", 0));
		// The scan screen is asked to show no title bar.
		assertFalse(click(R.id.setting_saoma).getBooleanExtra("ExtraTitleBarAble", true));
		click(R.id.main_left_img);
		assertTrue(setting.isFinishing());
	}

	@Test
	public void shareTakesEachOfItsPaths() {
		// The row starts a chooser, and the share intent itself sits in its EXTRA_INTENT.
		Intent system = click(R.id.personal_share_layout).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("城市生活", system.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(system.getStringExtra(Intent.EXTRA_TEXT).endsWith("下载地址 http://app.share.example/"));
		TsouConfig.SETTING_SHARE_IN_SYSTEM = false;
		TsouConfig.DETAIL_SHARE_TYPE = 1;
		TsouConfig.APP_CID = "602";
		// With system sharing off, share type 1 and APP_CID 602, the text is the bare download URL
		// and the WeChat app id is empty.
		Intent util = click(R.id.personal_share_layout).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://app.share.example/", util.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("", util.getStringExtra("wxAppId"));
		TsouConfig.DETAIL_SHARE_TYPE = 0;
		// Share type 0 sends an HTML link as the text.
		Intent sns = click(R.id.personal_share_layout).getParcelableExtra(Intent.EXTRA_INTENT);
		// The statics are put back before the assertion, so a failure can't leave them changed for
		// later tests.
		TsouConfig.SETTING_SHARE_IN_SYSTEM = true;
		TsouConfig.APP_CID = "1000";
		assertTrue(sns.getStringExtra(Intent.EXTRA_TEXT).startsWith("<a href='http://app.share.example/'>"));
	}

	@Test
	public void loginRowsAskLoggedOutUsersToLogIn() {
		// Logged out, the comment row opens the login screen with the comment task code, and the
		// next two rows pass the class to open after login in "DATA".
		assertEquals(LoadOrRegister.TASK_COMMENT, click(R.id.setting_pinglun).getIntExtra("Extra", 0));
		assertEquals(MainCollectionActivity.class, click(R.id.setting_shoucang).getSerializableExtra("DATA"));
		assertEquals(PersonalCenterActivity.class, click(R.id.personal_personal_layout).getSerializableExtra("DATA"));
		click(R.id.setting_logout);
		// Logging out while logged out only shows a toast.
		assertEquals("您未登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginRowsOpenScreensForLoggedInUsers() {
		AppShareData.userId = "7";
		Intent comments = click(R.id.setting_pinglun);
		assertEquals(TypeConstant.COMMENT, comments.getStringExtra("ExtraType"));
		assertEquals("我的评论", comments.getStringExtra("ExtraTitle"));
		assertEquals("我的收藏", click(R.id.setting_shoucang).getStringExtra("ExtraTitle"));
		assertEquals(PersonalCenterActivity.class.getName(), click(R.id.personal_personal_layout).getComponent().getClassName());
	}

	@Test
	public void clearCacheDeletesFilesAfterOk() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// shared_prefs sits beside the files directory, under the app's data directory.
		File prefs = new File(app.getFilesDir().getParentFile(), "shared_prefs");
		prefs.mkdirs();
		File[] files = {new File(app.getCacheDir(), "c"), new File(app.getFilesDir(), "f"), new File(prefs, "p.xml")};
		for (File file : files)
			assertTrue(file.createNewFile());
		// One file each in the cache, files and shared_prefs directories must all be gone after
		// OK.
		click(R.id.setting_qingchu);
		okLatestDialog();
		for (File file : files)
			assertFalse(file.exists());
		assertEquals("缓存清理成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutWithBackClosesScreen() {
		AppShareData.userId = "7";
		// Built here with ExtraHasBack so that click() reuses this instance; with that extra,
		// logout finishes the screen.
		setting = Robolectric.buildActivity(MainSettingActivity2.class, new Intent().putExtra("ExtraHasBack", true)).setup().get();
		click(R.id.setting_logout);
		okLatestDialog();
		assertEquals("", AppShareData.userId);
		assertTrue(setting.isFinishing());
	}

	@Test
	public void convenienceRowOpensLastChannel() {
		AppShareData.channelList = StartTest.channels();
		// The convenience row opens the last channel, id 5, and stores its index, 4, in
		// BIAN_MIN_POS.
		assertEquals("5", click(R.id.personal_bianmin_layout).getStringExtra("ExtraChid"));
		assertEquals(4, TsouConfig.BIAN_MIN_POS);
	}

	@Test
	public void offlineTapsOnlyToast() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network Utils.isConnect is false, so click()'s wait ends at once.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNull(click(R.id.setting_saoma));
		click(R.id.main_left_img);
		assertTrue(setting.isFinishing());
		assertEquals("网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast());
		// Offline, not even the help list is requested.
		assertTrue(server.requests.isEmpty());
	}
}
