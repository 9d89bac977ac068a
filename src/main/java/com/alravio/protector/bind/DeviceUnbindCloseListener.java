/*
 * Closes the unbind screen when clicked by finishing the activity held in DeviceUnbindActivity's
 * mActivity field.
 */
package com.alravio.protector.bind;

import android.view.View;

public final class DeviceUnbindCloseListener implements View.OnClickListener {
    final DeviceUnbindActivity activity;

    public DeviceUnbindCloseListener(DeviceUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
