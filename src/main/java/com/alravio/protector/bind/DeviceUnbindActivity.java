/*
 * Unbinding screen whose listeners, DeviceUnbindConfirmListener and DeviceUnbindCloseListener, are
 * given this activity. passwordInput is public and reachable from them, and unlock is the call
 * that clears the binding flag in the preferences.
 */
package com.alravio.protector.bind;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.alravio.protector.R;
import com.alravio.protector.widget.FLActivity;

/**
 * Unbinding screen: the password box, confirm and close.
 */
public class DeviceUnbindActivity extends FLActivity {

	public EditText passwordInput;

	Button confirmButton;
	Button closeButton;

	private final String className = "DeviceUnbindActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = className;
		setContentView(R.layout.act_device_unbind);

		this.linkUiVar();
		this.bindListener();
		this.ensureUi();
	}

	@Override
	public void linkUiVar() {
		this.passwordInput = (EditText)this.findViewById(R.id.unbind_password);
		this.confirmButton = (Button)this.findViewById(R.id.unbind_confirm);
		this.closeButton = (Button)this.findViewById(R.id.btn_back);
	}

	@Override
	public void bindListener() {
		this.confirmButton.setOnClickListener(new DeviceUnbindConfirmListener(this));
		this.closeButton.setOnClickListener(new DeviceUnbindCloseListener(this));
	}

	@Override
	public void ensureUi() {
	}

	/**
	 * The device is no longer bound once this has run.
	 */
	public void unlock() {
		// Writes false under the same key that DeviceBindActivity sets to true on activation, and
		// commit completes before returning. Only the preference changes here; the device admin
		// itself is not touched.
		this.mApp.getPref().edit().putBoolean("local.device.admin.enabled", false).commit();
	}
}
