/*
 * Robolectric tests of the about tab: the version label, the update check against a served version
 * object, the download that an update offers, and the lock-screen on and off broadcasts. serve
 * writes a data file holding the given version object and starts the test server on it; check taps
 * the check button and waits for the loading view to go away. Results appear either as a dialog or
 * as a toast, so tests read whichever the case produces.
 */
package com.alravio.protector.tab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alravio.protector.R;
import com.alravio.protector.TestSupport;
import com.alravio.protector.api.Api;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	SchoolServer server;
	/**
	 * Built once per test instance, before any server runs; a test that changes the installed
	 * version must rebuild it.
	 */
	TabAboutUsActivity tab = Robolectric.buildActivity(TabAboutUsActivity.class).setup().get();

	@After
	public void stop() {
		if (server != null) server.stop();
	}

	/** Serves the version object given, from a data file of its own. */
	void serve(String version) throws Exception {
		File data = tmp.newFile("data.json");
		// The version argument is inserted as raw JSON, so callers pass an object literal, or an
		// empty object when the version route is not used.
		Files.write(data.toPath(), ("{\"version\":" + version + "}").getBytes("UTF-8"));
		server = TestSupport.startServer(data);
	}

	void check() {
		ViewGroup overview = (ViewGroup) tab.findViewById(R.id.llayout_overview);
		tab.findViewById(R.id.first_button).performClick();
		// Two children means a loading view was added beside the content; the wait ends when it is
		// removed.
		assertEquals(2, overview.getChildCount());	// loading shown
		TestSupport.waitUntil(() -> overview.getChildCount() == 1);
	}

	String title() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void showsVersion() {
		assertEquals("当前版本：v 1.0", ((TextView) tab.findViewById(R.id.aboutus_version)).getText().toString());
	}

	@Test
	public void newerVersionOffersDownload() throws Exception {
		serve("{\"version\":\"1.1\",\"downloadAddress\":\"client.apk\",\"bugfix\":\"b\",\"newFeatures\":\"n\"}");
		check();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("升级应用程序", title());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		DownloadManager dm = tab.getSystemService(DownloadManager.class);
		TestSupport.waitUntil(() -> shadowOf(dm).getRequestCount() == 1);	// buttons post their click
		// The download address is resolved under the server's /res/ path.
		assertEquals(Api.serverUrl + "/res/client.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

		check();
		// The neutral button closes the dialog without queuing a second request.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		TestSupport.waitUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(1, shadowOf(dm).getRequestCount());
	}

	@Test
	public void versionsCompareByNumber() throws Exception {
		// The version name is read when the tab is set up, hence the rebuild after changing it.
		shadowOf(tab.getPackageManager()).getInternalMutablePackageInfo(tab.getPackageName()).versionName = "1.9";
		tab = Robolectric.buildActivity(TabAboutUsActivity.class).setup().get();
		serve("{\"version\":\"1.10\",\"downloadAddress\":\"client.apk\"}");
		check();
		// A numeric comparison puts 1.10 above 1.9, where a plain string comparison would not.
		assertEquals("升级应用程序", title());
	}

	@Test
	public void sameVersionIsLatest() throws Exception {
		serve("{\"version\":\"1.0\",\"downloadAddress\":\"client.apk\"}");
		check();
		assertEquals("当前使用的是最新的版本", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void emptyOrMalformedAnswerShowsNoData() throws Exception {
		// /res/ serves files beside the data file, so a base under it answers with raw bytes.
		serve("{}");
		File latest = new File(tmp.getRoot(), "v/version/latest");
		latest.getParentFile().mkdirs();
		// Api.serverUrl is static, so the changed base affects every later request in this test.
		Api.serverUrl += "/res/v";
		for (String body : new String[] { "", "{\"version\":" }) {
			Files.write(latest.toPath(), body.getBytes("UTF-8"));
			ShadowAlertDialog.reset();
			check();
			// The body is passed as the failure message, so a failing case shows which input
			// caused it.
			assertEquals(body, "获取不到数据", title());
		}
	}

	@Test
	public void serverDownShowsFailure() throws Exception {
		serve("{}");
		server.stop();
		server = null;
		check();
		assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lockScreenOnAndOff() {
		tab.findViewById(R.id.third_button).performClick();
		assertEquals("已启动锁屏，请锁屏后查看效果", ShadowToast.getTextOfLatestToast());
		tab.findViewById(R.id.fourth_button).performClick();
		assertEquals("已取消锁屏，请锁屏后查看效果", ShadowToast.getTextOfLatestToast());
		List<Intent> sent = shadowOf(tab.getApplication()).getBroadcastIntents();
		assertEquals("com.alravio.protector.LOCKSCREEN_STATE_ON", sent.get(0).getAction());
		// The ON broadcast carries an unlock time of 300 under this extra key; the OFF broadcast
		// carries no extra that is checked here.
		assertEquals(300, sent.get(0).getIntExtra("intent.juyuan.protector.unlock.second", 0));
		assertEquals("com.alravio.protector.LOCKSCREEN_STATE_OFF", sent.get(1).getAction());
	}
}
