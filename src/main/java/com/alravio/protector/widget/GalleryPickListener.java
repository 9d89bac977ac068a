/*
 * Dialog button handler that asks the given FLActivity to start its gallery intent, whatever
 * button index arrives.
 */
package com.alravio.protector.widget;

import android.content.DialogInterface;

public final class GalleryPickListener implements DialogInterface.OnClickListener {
	public GalleryPickListener(FLActivity activity) {
		this.activity = activity;
	}

	final FLActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startGalleryIntent();
	}
}
