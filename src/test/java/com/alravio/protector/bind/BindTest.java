/*
 * Robolectric tests of the device-admin flow: a fresh install is routed from the splash screen to
 * the bind screen, which asks the system for device-admin rights and opens the main screen only
 * once they are granted. Unbinding, whether started from the about tab or from the receiver's
 * disable request, needs the stored uninstall password before the admin is removed. Every test
 * reads the same preference file and admin component that the app writes, so its assertions check
 * real side effects rather than screen state alone.
 */
package com.alravio.protector.bind;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alravio.protector.MainActivity;
import com.alravio.protector.R;
import com.alravio.protector.SplashActivity;
import com.alravio.protector.TestSupport;
import com.alravio.protector.tab.TabAboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindTest {
	/**
	 * JUnit builds a new instance for each test, so these fields are fetched again per test, while
	 * the preferences live in the Robolectric application, which is also reset between tests.
	 */
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences pref = app.getSharedPreferences("local.prefs", Context.MODE_PRIVATE);
	DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
	ComponentName admin = new ComponentName(app, DeviceBindReceiver.class);

	/**
	 * Pops the next activity start recorded on the application, or null when nothing was started
	 * since the last call; each call consumes one start.
	 */
	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void bindRefusedStaysThenAcceptedOpensMain() {
		// With nothing bound yet, the splash screen must route to the bind screen rather than the
		// main one.
		Robolectric.buildActivity(SplashActivity.class).setup();
		Intent i = next();
		assertEquals(DeviceBindActivity.class.getName(), i.getComponent().getClassName());
		DeviceBindActivity a = Robolectric.buildActivity(DeviceBindActivity.class, i).setup().get();
		a.findViewById(R.id.bind_button).performClick();
		Intent ask = next();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
		// The request must name this receiver, because the checks below use the same component.
		assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

		// A refusal leaves the bind screen open, starts nothing and stores no enabled flag.
		shadowOf(a).receiveResult(ask, Activity.RESULT_CANCELED, null);
		assertFalse(a.isFinishing());
		assertNull(next());
		assertFalse(pref.getBoolean("local.device.admin.enabled", false));

		// The admin is made active before the OK result arrives, as the system would do on
		// acceptance.
		shadowOf(dpm).setActiveAdmin(admin);
		shadowOf(a).receiveResult(ask, Activity.RESULT_OK, null);
		assertTrue(pref.getBoolean("local.device.admin.enabled", false));
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void unbindFromAboutTabChecksPassword() {
		// Starts from the bound state that TestSupport.bind sets up.
		TestSupport.bind(app);
		TabAboutUsActivity tab = Robolectric.buildActivity(TabAboutUsActivity.class).setup().get();
		tab.findViewById(R.id.second_button).performClick();
		DeviceUnbindActivity u = Robolectric.buildActivity(DeviceUnbindActivity.class, next()).setup().get();
		u.findViewById(R.id.unbind_confirm).performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		u.passwordInput.setText("4321");
		// An input is refused while no password is stored at all, and again below when a different
		// password is stored; through both the screen stays open and the admin stays active.
		u.findViewById(R.id.unbind_confirm).performClick();	// none stored
		assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
		pref.edit().putString("local.uninstall.passwd", "1234").commit();
		u.findViewById(R.id.unbind_confirm).performClick();
		assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(u.isFinishing());
		assertTrue(dpm.isAdminActive(admin));

		u.passwordInput.setText("1234");
		u.findViewById(R.id.unbind_confirm).performClick();
		// The default of true means this passes only if false was written explicitly.
		assertFalse(pref.getBoolean("local.device.admin.enabled", true));
		assertTrue(pref.getBoolean("local.haspasswd", false));
		assertFalse(dpm.isAdminActive(admin));
		assertTrue(u.isFinishing());
	}

	@Test
	public void disableRequestOpensBindAndUnbindScreen() {
		TestSupport.bind(app);
		pref.edit().putString("local.uninstall.passwd", "1234").commit();
		// The warning text is returned to the system, and the receiver also starts the choice
		// screen itself.
		CharSequence warning = new DeviceBindReceiver().onDisableRequested(app, new Intent());
		assertTrue(warning.length() > 0);
		Intent i = next();
		assertEquals(DeviceBindAndUnbindActivity.class.getName(), i.getComponent().getClassName());
		// NEW_TASK is needed because the start comes from a receiver's context rather than from an
		// activity.
		assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		DeviceBindAndUnbindActivity b = Robolectric.buildActivity(DeviceBindAndUnbindActivity.class, i).setup().get();
		b.findViewById(R.id.unbind_button).performClick();
		DeviceUnbindActivity u = Robolectric.buildActivity(DeviceUnbindActivity.class, next()).setup().get();
		u.passwordInput.setText("1234");
		u.findViewById(R.id.unbind_confirm).performClick();
		assertFalse(dpm.isAdminActive(admin));
		assertTrue(u.isFinishing());
		b.findViewById(R.id.btn_back).performClick();
		assertTrue(b.isFinishing());
	}
}
