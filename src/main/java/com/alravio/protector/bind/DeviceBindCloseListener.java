/*
 * Closes the bind screen when clicked by finishing the DeviceBindAndUnbindActivity itself rather
 * than an mActivity field.
 */
package com.alravio.protector.bind;

import android.view.View;

public final class DeviceBindCloseListener implements View.OnClickListener {
    final DeviceBindAndUnbindActivity activity;

    public DeviceBindCloseListener(DeviceBindAndUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
