/*
 * Robolectric tests for the apps tab, the app search page and the app page, each run against a
 * server replacement started fresh from stubs/data.json. Helpers build the tab and wait for its
 * first rows, read a row's views through its cached view, ready the download manager and install
 * packages through the shadow package manager. The tests cover category switching, the cache
 * fallback with the server down, the row button states, search, and a download from start to
 * launch, with failure and retry.
 */
package com.alravio.protector.apps;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravio.protector.R;
import com.alravio.protector.TestSupport;
import com.alravio.protector.api.Api;
import com.alravio.protector.list.AppsList;
import com.alravio.protector.tab.TabAppsActivity;
import com.alravio.protector.type.AppResponse;
import com.alravio.protector.utils.FileUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {
	SchoolServer server;

	@Before
	public void up() throws Exception {
		// Runs before each test, so every test gets its own port and a fresh Api.serverUrl; tests
		// that restart the server keep this field current for down.
		server = TestSupport.startServer();
	}

	@After
	public void down() {
		server.stop();
	}

	static TabAppsActivity tab() {
		TabAppsActivity t = Robolectric.buildActivity(TabAppsActivity.class).setup().get();
		// Rows arrive from a background load, so the helper idles until at least one row is built.
		TestSupport.waitUntil(() -> t.appsList.mLVIsList.size() > 0);
		return t;
	}

	static View row(AppsList l, int i, int id) {
		// getView returns the row's cached view, so the views read here are the ones the list
		// shows; the null parent matters only for a first inflation.
		return l.mLVIsList.get(i).getView(null).findViewById(id);
	}

	static String text(AppsList l, int i, int id) {
		return ((TextView) row(l, i, id)).getText().toString();
	}

	/** Storage mounted; the stand-in's first id is 0, which the app takes for a failure, so use it up. */
	static ShadowDownloadManager downloads() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DownloadManager dm = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
		// Needs Api.serverUrl set, so it works only after startServer; afterwards the test's first
		// real request has id 1.
		dm.enqueue(new DownloadManager.Request(Uri.parse(Api.serverUrl)));
		return shadowOf(dm);
	}

	/** Installs a package with a launcher activity, as the installer would. */
	static ComponentName install(String packageName, String version) throws Exception {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = version;
		pm.installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		// The activity plus a MAIN/LAUNCHER filter makes the package launchable; the returned
		// component is what a launch Intent should name.
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
		return main;
	}

	@Test
	public void categoriesSelectionAndRows() {
		TabAppsActivity t = tab();
		LinearLayout sorts = t.findViewById(R.id.app_sort_layout);
		assertEquals(3, sorts.getChildCount());
		assertTrue(sorts.getChildAt(0).isSelected());
		assertEquals(3, t.appsList.mLVIsList.size());
		assertEquals("口袋词典", text(t.appsList, 0, R.id.list_title));
		assertEquals("大小：2K     下载：12次\n2024-01-11", text(t.appsList, 0, R.id.list_info));
		assertEquals("下载", text(t.appsList, 0, R.id.app_list_bt));
		ImageView icon = (ImageView) row(t.appsList, 0, R.id.app_list_icon);
		// The icon first shows the default image; waiting for width 32 waits for the fetched
		// picture to replace it.
		TestSupport.waitUntil(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 32);

		// Selecting the third category reloads the list, which should then hold one row, and moves
		// the selection.
		sorts.getChildAt(2).performClick();
		TestSupport.waitUntil(() -> t.appsList.mLVIsList.size() == 1);
		assertFalse(sorts.getChildAt(0).isSelected());
		assertTrue(sorts.getChildAt(2).isSelected());
		assertEquals("计算器", text(t.appsList, 0, R.id.list_title));
	}

	@Test
	public void emptyCategoriesGiveAllAndServerDownUsesCache() throws Exception {
		// The stub data is copied with appTypes emptied and served from a temp file by a restarted
		// server.
		JsonObject d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data.json")), UTF_8)).getAsJsonObject();
		d.add("appTypes", new JsonArray());
		File f = File.createTempFile("apps", ".json");
		f.deleteOnExit();
		Files.write(f.toPath(), d.toString().getBytes(UTF_8));
		// The old server is stopped before the field is replaced, so down only has to stop the
		// latest one.
		server.stop();
		server = TestSupport.startServer(f);
		// Run 0 loads from the live server and fills the cache; run 1 finds the server stopped and
		// must show the same single category and three rows from the cache.
		for (int run = 0; run < 2; run++) {
			TabAppsActivity t = tab();
			LinearLayout sorts = t.findViewById(R.id.app_sort_layout);
			assertEquals(1, sorts.getChildCount());
			assertEquals("全部", ((TextView) sorts.getChildAt(0)).getText().toString());
			assertTrue(sorts.getChildAt(0).isSelected());
			assertEquals(3, t.appsList.mLVIsList.size());
			assertEquals("计算器", text(t.appsList, 2, R.id.list_title));
			server.stop();	// the second run finds the server down
		}
		assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
		d.add("appTypes", JsonNull.INSTANCE);	// a null answer gives "全部" too
		Files.write(f.toPath(), d.toString().getBytes(UTF_8));
		server = TestSupport.startServer(f);
		assertEquals(1, ((LinearLayout) tab().findViewById(R.id.app_sort_layout)).getChildCount());
	}

	@Test
	public void rowButtons() throws Exception {
		ShadowDownloadManager dm = downloads();
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// One package is installed with a launcher activity and one without any activity, before
		// the tab reads the installed state.
		ComponentName main = install("org.sample.dict", "1.2");
		PackageInfo drill = new PackageInfo();
		drill.packageName = "org.sample.mathdrill";
		drill.versionName = "1.0";
		pm.installPackage(drill);

		TabAppsActivity t = tab();
		AppsList l = t.appsList;
		// Each row's button label depends on the packages installed above.
		assertEquals("打开", text(l, 0, R.id.app_list_bt));
		assertEquals("更新", text(l, 1, R.id.app_list_bt));
		assertEquals("下载", text(l, 2, R.id.app_list_bt));

		// The uninstalled row's button enqueues request 1, the first after the id used up in
		// downloads, and raises the row's download count in place.
		row(l, 2, R.id.app_list_button).performClick();
		assertEquals(Api.getAppUrl(null, "apps/calc.apk", 3), shadowOf(dm.getRequest(1)).getUri().toString());
		assertEquals("下载中", text(l, 2, R.id.app_list_bt_s));
		assertTrue(text(l, 2, R.id.list_info).contains("下载：8次"));

		// Creating the file at the path FileUtils gives for this package and version makes the
		// next refresh treat the download as done.
		File apk = FileUtils.getFile(FileUtils.getAppFilename("org.sample.calc", "1.0"));
		apk.createNewFile();
		l.refreshData();
		assertEquals("点击安装", text(l, 2, R.id.app_list_bt_s));
		row(l, 2, R.id.app_list_button).performClick();
		// The click starts the installer with the file's Uri and the APK MIME type.
		Intent install = shadowOf(t).getNextStartedActivity();
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		l.refreshData();	// once the installer was opened, the file no longer counts
		assertEquals("下载", text(l, 2, R.id.app_list_bt));

		row(l, 0, R.id.app_list_button).performClick();
		assertEquals(main, shadowOf(t).getNextStartedActivity().getComponent());
	}

	@Test
	public void search() {
		TabAppsActivity t = Robolectric.buildActivity(TabAppsActivity.class).setup().get();
		// Clicking disables the button and starts AppsSearchActivity; that Intent is then built
		// into the activity by hand.
		t.searchButton.performClick();
		assertFalse(t.searchButton.isEnabled());
		Intent open = shadowOf(t).getNextStartedActivity();
		assertEquals(AppsSearchActivity.class.getName(), open.getComponent().getClassName());
		AppsSearchActivity s = Robolectric.buildActivity(AppsSearchActivity.class, open).setup().get();
		View go = s.findViewById(R.id.btn_sub);
		go.performClick();
		assertEquals("请输入要查询的内容", ShadowToast.getTextOfLatestToast());
		s.searchInput.setText("口");
		go.performClick();
		// A one-character query should match two apps; the list fills asynchronously.
		TestSupport.waitUntil(() -> s.appsList.mLVIsList.size() == 2);
		assertEquals("口算练习", text(s.appsList, 1, R.id.list_title));
	}

	@Test
	public void appPageDownload() throws Exception {
		ShadowDownloadManager dm = downloads();
		TabAppsActivity t = tab();
		// Clicking the row view itself, not its button, opens the app page.
		t.appsList.mLVIsList.get(2).getView(null).performClick();
		// The controller is kept so the page can later be paused and resumed.
		ActivityController<AppsViewActivity> page = Robolectric.buildActivity(AppsViewActivity.class, shadowOf(t).getNextStartedActivity()).setup();
		AppsViewActivity v = page.get();
		TextView info = v.findViewById(R.id.list_info), status = v.findViewById(R.id.act_v_status);
		assertEquals("大小：6K     下载：7次\n2024-03-04", info.getText().toString());
		assertEquals("点击下载", status.getText().toString());

		View action = v.findViewById(R.id.act_v_action);
		action.performClick();
		assertEquals("正在下载", status.getText().toString());
		assertTrue(info.getText().toString().contains("下载：8次"));
		// The host fetches the package (the server counts it) before the refresh broadcast arrives.
		ShadowDownloadManager.ShadowRequest req = shadowOf(dm.getRequest(1));
		// The test plays the download manager: it fetches the package from the request's URL and
		// writes it to the request's destination.
		byte[] apk = new URL(req.getUri().toString()).openStream().readAllBytes();
		Files.write(Paths.get(req.getDestination().getPath()), apk);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));	// no bytes counted yet: the label stays
		assertEquals("正在下载", status.getText().toString());
		action.performClick();
		assertEquals("正在下载", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		req.setStatus(DownloadManager.STATUS_RUNNING);
		// Total at twice the bytes so far makes the expected label 50%, since apk.length over 2 *
		// apk.length is one half.
		req.setTotalSize(apk.length * 2);
		req.setBytesSoFar(apk.length);
		// Advancing the looper clock by a second lets delayed tasks on it run and update the
		// label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("50%", status.getText().toString());
		// The tab's list, still alive, must also catch up to the raised count.
		TestSupport.waitUntil(() -> text(t.appsList, 2, R.id.list_info).contains("下载：8次"));

		req.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// Status is set first so the page finds the download successful when the broadcast
		// arrives; id 1 matches the request.
		v.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
		TestSupport.waitUntil(() -> "点击安装".equals(status.getText().toString()));
		assertEquals("下载文件完成, 请点击安装", ShadowToast.getTextOfLatestToast());

		ComponentName main = install("org.sample.calc", "1.0");
		page.pause().resume();	// back from the installer
		// Installing the package with a launcher and resuming switches the label.
		assertEquals("点击打开", status.getText().toString());
		action.performClick();
		assertEquals(main, shadowOf(v).getNextStartedActivity().getComponent());
	}

	@Test
	public void appPageDownloadFails() {
		ShadowDownloadManager dm = downloads();
		// An empty AppResponse under the extra key the page reads; its fields are filled once the
		// page is built, before the first click.
		Intent open = new Intent().putExtra("intent.juyuan.protector.app", new AppResponse());
		AppsViewActivity v = Robolectric.buildActivity(AppsViewActivity.class, open).setup().get();
		v.appInfo.packageUrl = "apps/calc.apk";
		v.appInfo.title = v.appInfo.packageName = v.appInfo.version = "x";
		View action = v.findViewById(R.id.act_v_action);
		action.performClick();
		// Marks request 1 failed before the completion broadcast.
		shadowOf(dm.getRequest(1)).setStatus(DownloadManager.STATUS_FAILED);
		v.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("下载文件失败", ShadowToast.getTextOfLatestToast());
		assertEquals("点击重试", ((TextView) v.findViewById(R.id.act_v_status)).getText().toString());
		action.performClick();	// retry
		// The retry enqueues a second request, id 2.
		assertNotNull(dm.getRequest(2));
		assertEquals("正在下载", ((TextView) v.findViewById(R.id.act_v_status)).getText().toString());
	}
}
