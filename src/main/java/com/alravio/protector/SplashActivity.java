/*
 * Routes the launch to the next screen through gotoMainOrBind and then finishes at once, so Back
 * never returns to it.
 */
package com.alravio.protector;

import android.os.Bundle;

import com.alravio.protector.widget.FLActivity;

/**
 * Launcher. It opens the main screen or the bind screen, then closes itself.
 */
public class SplashActivity extends FLActivity {

	private final String className = "SplashActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = className;

		this.gotoMainOrBind();
		this.finish();
	}
}
