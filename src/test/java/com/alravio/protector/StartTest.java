/*
 * Checks the start path: which screen SplashActivity opens for each binding state, which activity
 * backs each of MainActivity's five tabs, and how back in a tab asks before finishing. The
 * application and its preferences persist within one test, which lets a test change them step by
 * step.
 */
package com.alravio.protector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.alravio.protector.bind.DeviceBindActivity;
import com.alravio.protector.tab.TabAboutUsActivity;
import com.alravio.protector.tab.TabAppsActivity;
import com.alravio.protector.tab.TabFilesActivity;
import com.alravio.protector.tab.TabHomeWorkActivity;
import com.alravio.protector.tab.TabNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private String startedBySplash() {
		// setup runs the whole create-to-resume lifecycle, after which splash must already be
		// finishing and have started its next screen.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashOpensBindScreenUntilFlagAndAdminAreBothSet() {
		assertEquals(DeviceBindActivity.class.getName(), startedBySplash());
		((MainApplication) RuntimeEnvironment.getApplication()).getPref().edit()
				.putBoolean("local.device.admin.enabled", true).commit();
		// With only the preference flag set the device admin is still inactive, so splash still
		// opens the bind screen.
		assertEquals(DeviceBindActivity.class.getName(), startedBySplash());
		// bind sets both the flag and the active admin, the pair that lets splash go to
		// MainActivity.
		TestSupport.bind(RuntimeEnvironment.getApplication());
		assertEquals(MainActivity.class.getName(), startedBySplash());
	}

	@Test
	public void mainHoldsTheFiveTabs() {
		TabHost host = Robolectric.buildActivity(MainActivity.class).setup().get().getTabHost();
		String[] tags = { "notice", "homework", "files", "apps", "about" };
		Class<?>[] tabs = { TabNoticeActivity.class, TabHomeWorkActivity.class,
				TabFilesActivity.class, TabAppsActivity.class, TabAboutUsActivity.class };
		for (int i = 0; i < tags.length; i++) {
			// Each tag is looked up and its content Intent's class compared, so both tag and class
			// must match.
			assertEquals(tabs[i].getName(), shadowOf(shadowOf(host).getSpecByTag(tags[i]))
					.getContentAsIntent().getComponent().getClassName());
		}
	}

	private AlertDialog pressBack(TabAboutUsActivity tab) {
		// true means the tab consumed the key instead of letting the activity finish.
		assertTrue(tab.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗?", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void backInATabAsksBeforeExit() {
		TabAboutUsActivity tab = Robolectric.buildActivity(TabAboutUsActivity.class).setup().get();
		AlertDialog dialog = pressBack(tab);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Dialog clicks post their work to the main looper, so it is idled before the dialog state
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(tab.isFinishing());

		pressBack(tab).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tab.isFinishing());
	}
}
