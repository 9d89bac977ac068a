/*
 * Opens DeviceUnbindActivity from the about screen, using an explicit intent built on the
 * activity's mActivity context and started from that same context.
 */
package com.alravio.protector.tab;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.bind.DeviceUnbindActivity;

public final class UnbindClickListener implements
		View.OnClickListener {
	public UnbindClickListener(TabAboutUsActivity paramTabAboutUsActivity) {
		this.activity = paramTabAboutUsActivity;
	}

	final TabAboutUsActivity activity;

	@Override
	public final void onClick(View paramView) {
		Intent intent = new Intent();
		intent.setClass(activity.mActivity, DeviceUnbindActivity.class);
		activity.mActivity.startActivity(intent);
	}
}
