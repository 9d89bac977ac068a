/*
 * Starts the server replacement on a free port and points Api.serverUrl at it, drives the main
 * looper while background work completes, and sets a device's bound state. Because serverUrl is
 * static, every test must start its server before building activities that call the API.
 */
package com.alravio.protector;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Looper;

import com.alravio.protector.api.Api;
import com.alravio.protector.bind.DeviceBindReceiver;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.SchoolServer;

/** Shared test steps: the server replacement, waiting on the main looper, a bound device. */
public final class TestSupport {

	public static SchoolServer startServer() throws IOException {
		return startServer(new File("stubs/data.json"));
	}

	public static SchoolServer startServer(File data) throws IOException {
		// Port 0 lets the system pick a free port; server.port() reports the one taken.
		SchoolServer server = new SchoolServer(data, 0).start();
		Api.serverUrl = "http://localhost:" + server.port();
		return server;
	}

	/** Runs the main looper until cond holds, failing after 10 seconds. */
	public static void waitUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		// Each pass idles the main looper, running tasks that background threads posted, then
		// sleeps 10 ms so those threads get time; 10 seconds is about 1000 passes.
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				// fail throws, so the loop ends here on timeout.
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** With the server down and nothing cached under key, a pull on the list must still end. */
	public static void pullEndsWithoutCache(Activity activity, String key, int listId) throws Exception {
		((MainApplication) activity.getApplication()).setPreference(key, null);
		PullToRefreshListView list = activity.findViewById(listId);
		list.setRefreshing(false);	// the state a released pull is in when the library calls the listener
		// Calling the listener directly stands in for a released pull.
		refreshListener(list).onPullDownToRefresh(list);
		waitUntil(() -> !list.isRefreshing());
	}

	/** The listener that the library calls when the user releases a pull. */
	public static PullToRefreshBase.OnRefreshListener2 refreshListener(PullToRefreshBase<?> view) throws Exception {
		// Reads the library's private field by name, so a renamed field makes this throw
		// NoSuchFieldException.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		return (PullToRefreshBase.OnRefreshListener2) f.get(view);
	}

	public static void bind(Application app) {
		((MainApplication) app).getPref().edit().putBoolean("local.device.admin.enabled", true).commit();
		shadowOf(app.getSystemService(DevicePolicyManager.class))
				.setActiveAdmin(new ComponentName(app, DeviceBindReceiver.class));
	}
}
