/*
 * Checks that CAnimation.PanTO moves a view in a RelativeLayout until its centre lies on a
 * destination's centre. The destination is either another view or a bare LayoutParams. The test
 * runs the main looper for 400 ms, past the 300 ms duration, so the pan has finished.
 */
package com.alravio.protector.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.zalritor.utils.CAnimation;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PanTest {
	/**
	 * The margins give the view's position inside the RelativeLayout and the size gives its width
	 * and height.
	 */
	static LayoutParams at(int left, int top, int w, int h) {
		LayoutParams p = new LayoutParams(w, h);
		p.leftMargin = left;
		p.topMargin = top;
		return p;
	}

	/**
	 * A centre is the margin plus half the size, using integer division on both sides.
	 */
	static void assertCentre(View v, LayoutParams d) {
		LayoutParams p = (LayoutParams) v.getLayoutParams();
		assertEquals(d.leftMargin + d.width / 2, p.leftMargin + p.width / 2);
		assertEquals(d.topMargin + d.height / 2, p.topMargin + p.height / 2);
	}

	@Test
	public void panEndsWithTargetCentredOnDestination() {
		Activity a = Robolectric.setupActivity(Activity.class);
		RelativeLayout root = new RelativeLayout(a);
		View target = new View(a);
		View dest = new View(a);
		root.addView(target, at(10, 20, 20, 30));
		root.addView(dest, at(100, 200, 40, 50));
		a.setContentView(root);

		CAnimation.PanTO(target, dest, 300);
		// Straight after the call the view has not moved, because the pan only advances as the
		// looper runs.
		assertEquals(10, ((LayoutParams) target.getLayoutParams()).leftMargin);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertCentre(target, (LayoutParams) dest.getLayoutParams());
		// The destination's centre x is 100 + 40/2 = 120, so the 20-wide target's left margin is
		// 120 - 10 = 110.
		assertEquals(110, ((LayoutParams) target.getLayoutParams()).leftMargin);

		LayoutParams p = at(300, 40, 20, 30);
		CAnimation.PanTO(target, p, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// When given a LayoutParams, the pan is expected to end with that object itself as the
		// view's layout params.
		assertSame(p, target.getLayoutParams());
		assertCentre(target, p);
	}
}
