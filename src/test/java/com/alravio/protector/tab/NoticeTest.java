/*
 * Robolectric tests of the notice tab, which pages notices from the test server, ten on the first
 * page, with an icon and tag chosen by the poster's role. The setup starts the server, opens the
 * tab and waits for the first page. The static helpers build a row view from the list's item, read
 * the resource a row's icon was created from, and read a text view; HomeWorkTest reuses them.
 * Paging is driven by calling the list's refresh listener directly, and tests cover rows by role,
 * read marking, the cached first page, and a search that leaves the cache alone.
 */
package com.alravio.protector.tab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravio.protector.R;
import com.alravio.protector.TestSupport;
import com.alravio.protector.notice.NoticeSearchActivity;
import com.alravio.protector.notice.NoticeViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zalritor.widget.MSPullListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
	SchoolServer server;
	TabNoticeActivity tab;

	@Before
	public void start() throws Exception {
		server = TestSupport.startServer();
		tab = Robolectric.buildActivity(TabNoticeActivity.class).setup().get();
		TestSupport.waitUntil(() -> tab.noticeList.mDataList.size() == 10);
	}

	@After
	public void stop() {
		if (server != null) server.stop();
	}

	static View row(MSPullListView list, int i) {
		// The row view is built with no parent, so it reflects the item's state at the moment of
		// the call rather than what is on screen.
		return list.mLVIsList.get(i).getView(null);
	}

	static int icon(View row) {
		// Compares resource ids, not pixels, so only the drawable chosen for the row is checked.
		return shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The user's pull from the list's end, as the library reports it. */
	static void pullUp(TabNoticeActivity tab) throws Exception {
		// TestSupport returns the listener the tab registered, and calling it stands in for the
		// gesture.
		PullToRefreshBase view = tab.findViewById(R.id.noticsearch_linstview);
		TestSupport.refreshListener(view).onPullUpToRefresh(view);
	}

	@Test
	public void firstPageRowsByRoleThenNextPage() throws Exception {
		// newest first: roles "2", "3", "1"
		int[] icons = {R.drawable.bg_notice_icon_school, R.drawable.bg_notice_icon_class, R.drawable.bg_notice_icon_other};
		// Role 1 gets the other icon but still the school tag, so the icon and the tag are chosen
		// separately.
		String[] tags = {"校", "班", "校"};
		for (int i = 0; i < 3; i++) {
			assertEquals(icons[i], icon(row(tab.noticeList, i)));
			assertEquals(tags[i], text(row(tab.noticeList, i), R.id.tag));
		}
		// The user name field joins the poster's title and name with two spaces.
		assertEquals("教务主任  张老师", text(row(tab.noticeList, 0), R.id.user_name));
		assertEquals("2024-03-28 08:00", text(row(tab.noticeList, 0), R.id.time));
		pullUp(tab);
		// The second page adds two notices, making twelve, and the page counter moves to 2.
		TestSupport.waitUntil(() -> tab.noticeList.mDataList.size() == 12);
		assertEquals(2, tab.noticeList.page);
		assertEquals("开学典礼", text(row(tab.noticeList, 11), R.id.title));
	}

	@Test
	public void tappedNoticeOpensItsPageAndShowsRead() {
		row(tab.noticeList, 1).performClick();
		// Only the tapped row changes to the read icon.
		assertEquals(R.drawable.bg_notice_icon_read, icon(row(tab.noticeList, 1)));
		assertEquals(R.drawable.bg_notice_icon_school, icon(row(tab.noticeList, 0)));
		Intent intent = shadowOf(tab).getNextStartedActivity();
		NoticeViewActivity view = Robolectric.buildActivity(NoticeViewActivity.class, intent).setup().get();
		assertEquals("家长会安排", text(view.getWindow().getDecorView(), R.id.title));
		assertEquals("发布：班主任  李老师     时间：2024-03-26 08:01",
				text(view.getWindow().getDecorView(), R.id.noticeview_info));
		assertEquals("本周六上午九点在本班教室召开家长会。", text(view.getWindow().getDecorView(), R.id.noticeview_content));
		view.findViewById(R.id.button_search).performClick();
		assertTrue(view.isFinishing());
	}

	@Test
	public void serverDownShowsCachedFirstPage() throws Exception {
		server.stop();
		server = null;
		TabNoticeActivity again = Robolectric.buildActivity(TabNoticeActivity.class).setup().get();
		TestSupport.waitUntil(() -> again.noticeList.mDataList.size() == 10);
		assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
		// The failed load keeps the page counter at 1 and adds no rows, so a later pull asks for
		// page 2 again.
		pullUp(again);	// a failed next page stays on page 1
		TestSupport.waitUntil(() -> again.noticeList.page == 1);
		assertEquals(10, again.noticeList.mDataList.size());
		TestSupport.pullEndsWithoutCache(again, "local.notice.cache", R.id.noticsearch_linstview);
	}

	@Test
	public void searchListsMatchesOnlyAndRefusesEmpty() {
		tab.searchButton.performClick();
		assertFalse(tab.searchButton.isEnabled());
		Intent intent = shadowOf(tab).getNextStartedActivity();
		NoticeSearchActivity search = Robolectric.buildActivity(NoticeSearchActivity.class, intent).setup().get();
		// On this screen the view with the id back submits the search.
		search.findViewById(R.id.back).performClick();
		assertEquals("请输入要查询的内容", ShadowToast.getTextOfLatestToast());
		assertNull(search.noticeList);
		String cache = tab.mApp.getPreference("local.notice.cache");
		((EditText) search.findViewById(R.id.noticesearch_keyword)).setText("家长");
		search.findViewById(R.id.back).performClick();
		// Waits on both the data list and the row list so that the row views exist before they are
		// read.
		TestSupport.waitUntil(() -> search.noticeList.mDataList.size() == 2);
		TestSupport.waitUntil(() -> search.noticeList.mLVIsList.size() == 2);
		assertEquals("家长会安排", text(row(search.noticeList, 0), R.id.title));
		assertEquals("防溺水安全教育", text(row(search.noticeList, 1), R.id.title));
		// The tab's cache is unchanged after the search, so search results are never written to
		// it.
		assertEquals(cache, tab.mApp.getPreference("local.notice.cache"));	// a search isn't cached
	}
}
