/*
 * Two-button screen. The back button gets DeviceBindCloseListener and the other gets
 * DeviceBindOpenUnbindListener, and each holds this activity. onCreate inflates the layout before
 * linkUiVar looks up the buttons, and linkUiVar finds them before bindListener attaches the
 * listeners.
 */
package com.alravio.protector.bind;

import android.os.Bundle;
import android.widget.Button;

import com.alravio.protector.R;
import com.alravio.protector.widget.FLActivity;

/**
 * Shown when the device admin is asked to be disabled: close, or go on to unbinding.
 */
public class DeviceBindAndUnbindActivity extends FLActivity {

	Button closeButton;
	Button unbindButton;

	private final String className = "DeviceBindAndUnbindActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = className;
		setContentView(R.layout.act_device_bind_unbind);

		this.linkUiVar();
		this.bindListener();
		this.ensureUi();
	}

	@Override
	public void linkUiVar() {
		this.closeButton = (Button)this.findViewById(R.id.btn_back);
		this.unbindButton = (Button)this.findViewById(R.id.unbind_button);
	}

	@Override
	public void bindListener() {
		this.closeButton.setOnClickListener(new DeviceBindCloseListener(this));
		this.unbindButton.setOnClickListener(new DeviceBindOpenUnbindListener(this));
	}

	@Override
	public void ensureUi() {
	}
}
