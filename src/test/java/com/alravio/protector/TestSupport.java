package com.alravio.protector;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Looper;

import com.alravio.protector.api.Api;
import com.alravio.protector.bind.DeviceBindReceiver;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.SchoolServer;

/** Shared test steps: the server replacement, waiting on the main looper, a bound device. */
public final class TestSupport {

	public static SchoolServer startServer() throws IOException {
		return startServer(new File("stubs/data.json"));
	}

	public static SchoolServer startServer(File data) throws IOException {
		SchoolServer server = new SchoolServer(data, 0).start();
		Api.serverUrl = "http://localhost:" + server.port();
		return server;
	}

	/** Runs the main looper until cond holds, failing after 10 seconds. */
	public static void waitUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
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

	public static void bind(Application app) {
		((MainApplication) app).getPref().edit().putBoolean("local.device.admin.enabled", true).commit();
		shadowOf(app.getSystemService(DevicePolicyManager.class))
				.setActiveAdmin(new ComponentName(app, DeviceBindReceiver.class));
	}
}
