/*
 * Robolectric tests of the files tab against a local test server: it lists folders and files with
 * their download state, opens folders and file pages, searches, and downloads through the system
 * download queue. The setup starts the server and waits until the tab shows its three rows; tests
 * that stop the server set the field to null so that the teardown skips it. The static helpers
 * unwrap the pull-to-refresh list, skip header rows and build row views, so the positions used in
 * the tests count data rows only.
 */
package com.alravio.protector.files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alravio.protector.R;
import com.alravio.protector.TestSupport;
import com.alravio.protector.api.Api;
import com.alravio.protector.tab.TabFilesActivity;
import com.alravio.protector.utils.FileUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalritor.widget.MSListViewItem;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
	SchoolServer server;
	ActivityController<TabFilesActivity> tabc;
	TabFilesActivity tab;

	@Before
	public void start() throws Exception {
		server = TestSupport.startServer();
		tabc = Robolectric.buildActivity(TabFilesActivity.class).setup();
		tab = tabc.get();
		// The first load is asynchronous, so every test starts only after the three rows are
		// present.
		TestSupport.waitUntil(() -> count(tab, R.id.files_list) == 3);
	}

	@After
	public void stop() {
		if (server != null) server.stop();
	}

	static ListView lv(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	static int count(Activity a, int id) {
		ListView lv = lv(a, id);
		// Header and footer views are counted by the ListView but are not data rows.
		return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	static View row(Activity a, int id, int i) {
		ListView lv = lv(a, id);
		// The header offset is added so that index 0 is the first data row; the row view is built
		// from the item rather than taken from the screen.
		return ((MSListViewItem) lv.getItemAtPosition(i + lv.getHeaderViewsCount())).getView(lv);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Consumes the start recorded on the given activity, asserts that it targets the expected
	 * class and builds that screen from the same intent.
	 */
	static <T extends Activity> T next(Activity from, Class<T> c) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	@Test
	public void tabListsFolderAndFilesThenCacheWhenServerDown() throws Exception {
		assertEquals("教学计划", text(row(tab, R.id.files_list, 0), R.id.list_title));
		View file = row(tab, R.id.files_list, 1);
		assertEquals("作息时间表", text(file, R.id.file_name));
		assertEquals("大小：0.5K\n上传：王老师      2024-02-18 08:00", text(file, R.id.list_info));
		assertEquals("未下载", text(file, R.id.act_v_status));
		// A file that already exists at the path FileUtils derives for the remote name and
		// extension counts as downloaded.
		File local = FileUtils.getFile(FileUtils.getFileFilename("files/calendar", "txt"));
		local.getParentFile().mkdirs();
		local.createNewFile();
		tabc.pause().resume();	// rows are rebuilt on every return to the tab
		assertEquals("已下载", text(row(tab, R.id.files_list, 2), R.id.act_v_status));

		server.stop();
		server = null;
		// With the server gone, a new tab still shows three rows, taken from the cache, and shows
		// a network error toast.
		TabFilesActivity again = Robolectric.buildActivity(TabFilesActivity.class).setup().get();
		TestSupport.waitUntil(() -> count(again, R.id.files_list) == 3);
		assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
		assertEquals("校历", text(row(again, R.id.files_list, 2), R.id.file_name));
		// The cache key checked by TestSupport must be the one the tab writes.
		TestSupport.pullEndsWithoutCache(again, "local.file.cache", R.id.files_list);
	}

	@Test
	public void folderOpensWithItsContentsAndRefusesFolderTapAfterFailedLoad() {
		row(tab, R.id.files_list, 0).performClick();
		// Peeked without consuming, so the same folder screen can be rebuilt after the server
		// stops.
		Intent intent = shadowOf(tab).peekNextStartedActivity();
		FilesListActivity folder = next(tab, FilesListActivity.class);
		assertEquals("教学计划", text(folder.getWindow().getDecorView(), R.id.act_title));
		TestSupport.waitUntil(() -> count(folder, R.id.comm_listview) == 2);
		assertEquals("第一单元", text(row(folder, R.id.comm_listview, 0), R.id.list_title));
		row(folder, R.id.comm_listview, 1).performClick();
		assertEquals("语文教学计划", next(folder, FilesViewActivity.class).file.fname);

		server.stop();
		server = null;
		FilesListActivity failed = Robolectric.buildActivity(FilesListActivity.class, intent).setup().get();
		// The folder screen falls back to its cached first page.
		TestSupport.waitUntil(() -> count(failed, R.id.comm_listview) == 2);	// the cached first page
		// Clears the load-failure toast so that the toast asserted next can only come from the
		// tap.
		ShadowToast.reset();
		row(failed, R.id.comm_listview, 0).performClick();
		assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
		// A folder tap needs a live load, so after the failure it starts nothing.
		assertNull(shadowOf(failed).getNextStartedActivity());
	}

	void search(FilesSearchActivity s, String keyword) {
		((EditText) s.findViewById(R.id.act_keyword)).setText(keyword);
		s.findViewById(R.id.btn_sub).performClick();
	}

	@Test
	public void searchFromTabAndFromFolderRefusesEmpty() {
		tab.searchButton.performClick();
		// The button stays disabled until the tab resumes, which keeps a second tap from opening
		// another search screen.
		assertFalse(tab.searchButton.isEnabled());
		FilesSearchActivity s = next(tab, FilesSearchActivity.class);
		tabc.pause().resume();
		assertTrue(tab.searchButton.isEnabled());
		// A keyword of spaces only counts as empty.
		search(s, "  ");
		assertEquals("请输入要查询的内容", ShadowToast.getTextOfLatestToast());
		search(s, "教学计划");
		TestSupport.waitUntil(() -> count(s, R.id.comm_listview) == 2);
		assertEquals("教学计划", text(row(s, R.id.comm_listview, 0), R.id.list_title));
		assertEquals("语文教学计划", text(row(s, R.id.comm_listview, 1), R.id.file_name));

		// A search from the tab lists both the folder and the file; from inside the folder only
		// the file matches.
		row(tab, R.id.files_list, 0).performClick();
		FilesListActivity folder = next(tab, FilesListActivity.class);
		folder.searchButton.performClick();
		assertFalse(folder.searchButton.isEnabled());
		FilesSearchActivity in = next(folder, FilesSearchActivity.class);
		search(in, "教学计划");	// only inside 教学计划
		TestSupport.waitUntil(() -> count(in, R.id.comm_listview) == 1);
		assertEquals("语文教学计划", text(row(in, R.id.comm_listview, 0), R.id.file_name));
	}

	@Test
	public void filePageDownloadsThenOpens() throws Exception {
		row(tab, R.id.files_list, 1).performClick();
		FilesViewActivity page = next(tab, FilesViewActivity.class);
		View root = page.getWindow().getDecorView();
		assertEquals("作息时间表", text(root, R.id.file_name));
		assertEquals("大小：0.5K\n上传：王老师      2024-02-18 08:00", text(root, R.id.list_info));
		assertEquals("未下载", page.statusText.getText().toString());
		// Robolectric reports no mounted storage by default, so the download is refused with a
		// dialog and the button keeps its label.
		page.actionButton.performClick();	// no external storage
		assertEquals("请检查存储卡是否正确安装", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("点击下载", page.actionButton.getText().toString());

		// the host: storage mounted, and its queue's ids start at 1
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		DownloadManager dm = page.getSystemService(DownloadManager.class);
		dm.enqueue(new DownloadManager.Request(Uri.parse(Api.serverUrl)));
		page.actionButton.performClick();
		assertEquals("下载中", page.statusText.getText().toString());
		assertEquals("正在下载", page.actionButton.getText().toString());
		// The id the page stored when it queued the request; the shadow queue is looked up by it.
		long id = FilesViewActivity.getDownloadId(page);
		DownloadManager.Request req = shadowOf(dm).getRequest(id);
		assertEquals(Api.getFileUrl(page.mApp, "files/timetable"), shadowOf(req).getUri().toString());
		File dest = new File(shadowOf(req).getDestination().getPath());
		// The shadow queue only records requests, so the test fetches the bytes itself and writes
		// them to the requested destination.
		try (InputStream in = new URL(shadowOf(req).getUri().toString()).openStream()) {
			Files.copy(in, dest.toPath());
		}
		shadowOf(req).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// The completion broadcast carries the id, and the page checks that id's status, which was
		// set to successful just above.
		page.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		TestSupport.waitUntil(() -> "己下载".equals(page.statusText.getText().toString()));
		assertEquals("下载文件完成", ShadowToast.getTextOfLatestToast());
		assertEquals("点击查看", page.actionButton.getText().toString());
		page.actionButton.performClick();
		// Once downloaded, the button opens the local file with a view intent rather than
		// downloading again.
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(dest), view.getData());
	}
}
