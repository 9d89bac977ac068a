/*
 * Closes the app search screen when clicked by finishing the activity held in the owning
 * AppsSearchActivity's mActivity field.
 */
package com.alravio.protector.apps;

import android.view.View;

public final class AppsSearchCloseListener implements View.OnClickListener {
    final AppsSearchActivity activity;

    public AppsSearchCloseListener(AppsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
