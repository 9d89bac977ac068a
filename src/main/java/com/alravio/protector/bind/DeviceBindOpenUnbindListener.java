/*
 * Opens DeviceUnbindActivity from the bind screen. The explicit class intent is started from the
 * owning activity's mActivity context and carries no extras.
 */
package com.alravio.protector.bind;

import android.content.Intent;
import android.view.View;

public final class DeviceBindOpenUnbindListener implements View.OnClickListener {
    final DeviceBindAndUnbindActivity activity;

    public DeviceBindOpenUnbindListener(DeviceBindAndUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent myIntent = new Intent();
        myIntent.setClass(activity.mActivity, DeviceUnbindActivity.class);
        activity.mActivity.startActivity(myIntent);
    }
}
