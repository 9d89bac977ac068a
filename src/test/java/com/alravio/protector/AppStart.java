/*
 * Follows the chain of started activities one by one: each Intent's component class is built and
 * run through its lifecycle, and a TabActivity also gets its first tab started. After a two-second
 * pause spent idling the main looper, the last screen is walked for its texts and drawn into a
 * 480x800 bitmap.
 */
package com.alravio.protector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.SchoolServer;

/**
 * The start example (README: mvn test -Dtest=AppStart): starts the server replacement, launches
 * SplashActivity and follows what it opens as a phone would, then prints the shown screen's texts
 * and saves it as target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		SchoolServer server = TestSupport.startServer();
		try {
			Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
			Intent next;
			// Each opened activity may start another; the loop ends when the latest one starts
			// none.
			while ((next = shadowOf(shown).getNextStartedActivity()) != null) {
				shown = open(next);
				if (shown instanceof TabActivity) {
					// The first tab is the selected one; the host's TabHost never starts it: start it here.
					TabHost host = ((TabActivity) shown).getTabHost();
					shown = open(shadowOf(shadowOf(host).getSpecByTag("notice")).getContentAsIntent());
				}
			}
			long end = System.currentTimeMillis() + 2000;
			// The condition turns true only after 2 seconds while waitUntil keeps idling the main
			// looper, so late network results reach the screen; its 10-second limit is never hit.
			TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
			System.out.println("Shown: " + shown.getClass().getName());
			View root = shown.getWindow().getDecorView();
			printTexts(root);
			// Measure and layout come first so every view has a size before drawing; EXACTLY fixes
			// the root at 480x800.
			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			server.stop();
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws ClassNotFoundException {
		// The class comes from the Intent's component, so an Intent naming only an action would
		// fail here.
		Class<? extends Activity> type = (Class<? extends Activity>) Class
				.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void printTexts(View view) {
		// Skipping a non-visible view skips its whole subtree; buttons print too, being TextViews.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
