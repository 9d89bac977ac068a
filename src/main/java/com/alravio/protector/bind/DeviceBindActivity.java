/*
 * Asks the user to make DeviceBindReceiver an active device admin through the system's
 * add-device-admin screen. The button launches that screen for a result. On approval,
 * onActivityResult records the binding in the preferences, routes on through gotoMainOrBind and
 * closes this screen.
 */
package com.alravio.protector.bind;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alravio.protector.R;
import com.alravio.protector.widget.FLActivity;

/**
 * Binding screen: one button asks the system to activate DeviceBindReceiver as device admin.
 */
public class DeviceBindActivity extends FLActivity {

	Button bindButton;

	/**
	 * Tags the activation request so onActivityResult can tell its result from any other.
	 */
	private static final int REQUEST_BIND = 1;

	private final String className = "DeviceBindActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = className;
		setContentView(R.layout.act_device_bind);

		this.linkUiVar();
		this.bindListener();
		this.ensureUi();
	}

	@Override
	public void linkUiVar() {
		this.bindButton = (Button)this.findViewById(R.id.bind_button);
	}

	@Override
	public void bindListener() {
		this.bindButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// EXTRA_DEVICE_ADMIN names the receiver component the system is asked to activate.
				Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
				intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
						new ComponentName(mActivity, DeviceBindReceiver.class));
				startActivityForResult(intent, REQUEST_BIND);
			}
		});
	}

	@Override
	public void ensureUi() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode != REQUEST_BIND) {
			// Results for other request codes pass to the superclass unchanged.
			super.onActivityResult(requestCode, resultCode, intent);
			return;
		}
		// A refused activation leaves the user on this screen.
		if (resultCode == Activity.RESULT_OK) {
			// commit writes synchronously, so the flag is stored before the next screen is chosen.
			this.mApp.getPref().edit().putBoolean("local.device.admin.enabled", true).commit();
			this.gotoMainOrBind();
			this.finish();
		}
	}
}
