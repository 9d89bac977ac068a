/*
 * Robolectric tests of the homework tab, which groups homework under date rows, newest day first,
 * with an icon and tag for each subject. The setup starts the test server, opens the tab and waits
 * until its row list holds all fourteen rows. Tests cover the row layout, the read icon after a
 * tap and the detail page, the cached list when the server is down, and search, which must not
 * touch the tab's cache. The row, icon and text helpers are borrowed from NoticeTest.
 */
package com.alravio.protector.tab;

import static com.alravio.protector.tab.NoticeTest.icon;
import static com.alravio.protector.tab.NoticeTest.row;
import static com.alravio.protector.tab.NoticeTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alravio.protector.R;
import com.alravio.protector.TestSupport;
import com.alravio.protector.homework.HomeWorkSearchActivity;
import com.alravio.protector.homework.HomeWorkViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class HomeWorkTest {
	SchoolServer server;
	TabHomeWorkActivity tab;

	@Before
	public void start() throws Exception {
		server = TestSupport.startServer();
		tab = Robolectric.buildActivity(TabHomeWorkActivity.class).setup().get();
		// all six days (a page holds 11), newest first, each date row followed by that day's homework
		TestSupport.waitUntil(() -> tab.homeWorkList.mLVIsList.size() == 14);
	}

	@After
	public void stop() {
		if (server != null) server.stop();
	}

	@Test
	public void dateRowsThenThatDaysHomeworkWithSubjectIcons() {
		// Date rows carry their date in txt_list_more; the rows between two of them are that day's
		// homework.
		assertEquals("2024-03-15", text(row(tab.homeWorkList, 0), R.id.txt_list_more));
		assertEquals("2024-03-14", text(row(tab.homeWorkList, 3), R.id.txt_list_more));
		assertEquals("2024-03-11", text(row(tab.homeWorkList, 10), R.id.txt_list_more));
		assertEquals("2024-03-08", text(row(tab.homeWorkList, 12), R.id.txt_list_more));
		// Positions of homework rows paired with the expected icon and tag, one entry per subject
		// checked.
		int[] at = {1, 2, 5, 4, 7};
		int[] icons = {R.drawable.bg_experience_icon_native, R.drawable.bg_experience_icon_math,
				R.drawable.bg_experience_icon_eng, R.drawable.bg_experience_icon_phy, R.drawable.bg_experience_icon_art};
		String[] tags = {"语文", "数学", "英语", "体育", "美术"};
		for (int i = 0; i < at.length; i++) {
			assertEquals(icons[i], icon(row(tab.homeWorkList, at[i])));
			assertEquals(tags[i], text(row(tab.homeWorkList, at[i]), R.id.tag));
		}
		View first = row(tab.homeWorkList, 1);
		assertEquals("背诵古诗《春晓》", text(first, R.id.title));
		assertEquals("李老师", text(first, R.id.user_name));
		assertEquals("2024-03-15 17:30", text(first, R.id.time));
	}

	@Test
	public void tappedHomeworkOpensItsPageAndShowsRead() {
		// Date rows have no click action, so nothing is started.
		row(tab.homeWorkList, 0).performClick();	// a date row does nothing
		assertNull(shadowOf(tab).getNextStartedActivity());
		row(tab.homeWorkList, 7).performClick();
		// The tapped row switches to the read icon while the other rows keep their subject icons.
		assertEquals(R.drawable.bg_homework_icon_read, icon(row(tab.homeWorkList, 7)));
		assertEquals(R.drawable.bg_experience_icon_native, icon(row(tab.homeWorkList, 1)));
		Intent intent = shadowOf(tab).getNextStartedActivity();
		HomeWorkViewActivity view = Robolectric.buildActivity(HomeWorkViewActivity.class, intent).setup().get();
		View root = view.getWindow().getDecorView();
		ImageView subjectIcon = (ImageView) view.findViewById(R.id.act_v_icon);
		// The detail page still shows the subject icon, not the read one.
		assertEquals(R.drawable.bg_experience_icon_art, shadowOf(subjectIcon.getDrawable()).getCreatedFromResId());
		assertEquals("美术", text(root, R.id.act_v_subject));
		assertEquals("李老师 2024-03-13 16:30", text(root, R.id.list_info));
		assertEquals("用水彩画一幅春天的画。", text(root, R.id.act_v_hint));
		view.findViewById(R.id.btn_back).performClick();
		assertTrue(view.isFinishing());
	}

	@Test
	public void serverDownShowsCachedHomework() throws Exception {
		server.stop();
		server = null;
		// The cached rows come back in full, fourteen of them, with the same newest date first.
		TabHomeWorkActivity again = Robolectric.buildActivity(TabHomeWorkActivity.class).setup().get();
		TestSupport.waitUntil(() -> again.homeWorkList.mLVIsList.size() == 14);
		assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
		assertEquals("2024-03-15", text(row(again.homeWorkList, 0), R.id.txt_list_more));
		TestSupport.pullEndsWithoutCache(again, "local.homework.cache", R.id.homework_linstview);
	}

	@Test
	public void searchListsMatchesOnlyAndRefusesEmpty() {
		tab.searchButton.performClick();
		assertFalse(tab.searchButton.isEnabled());
		Intent intent = shadowOf(tab).getNextStartedActivity();
		HomeWorkSearchActivity search = Robolectric.buildActivity(HomeWorkSearchActivity.class, intent).setup().get();
		search.findViewById(R.id.btn_sub).performClick();
		assertEquals("请输入要查询的内容", ShadowToast.getTextOfLatestToast());
		// No result list exists until a search with a keyword has run.
		assertNull(search.homeWorkList);
		// The cache is read before the search so that it can be compared afterwards.
		String cache = tab.mApp.getPreference("local.homework.cache");
		((EditText) search.findViewById(R.id.act_keyword)).setText("口算");
		search.findViewById(R.id.btn_sub).performClick();
		TestSupport.waitUntil(() -> search.homeWorkList.mLVIsList.size() == 2);
		assertEquals("2024-03-15", text(row(search.homeWorkList, 0), R.id.txt_list_more));
		assertEquals("口算练习第5页", text(row(search.homeWorkList, 1), R.id.title));
		assertEquals(cache, tab.mApp.getPreference("local.homework.cache"));	// a search isn't cached
	}
}
