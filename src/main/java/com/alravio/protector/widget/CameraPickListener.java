/*
 * Dialog button handler that asks the given FLActivity to start its camera intent, whichever
 * button was pressed.
 */
package com.alravio.protector.widget;

import android.content.DialogInterface;

public final class CameraPickListener implements DialogInterface.OnClickListener {
	public CameraPickListener(FLActivity activity) {
		this.activity = activity;
	}

	final FLActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startCameraIntent();
	}
}
