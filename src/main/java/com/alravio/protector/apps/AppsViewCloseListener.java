/*
 * Closes the app detail screen when clicked by finishing the activity held in AppsViewActivity's
 * mActivity field.
 */
package com.alravio.protector.apps;

import android.view.View;

public final class AppsViewCloseListener implements View.OnClickListener {
    final AppsViewActivity activity;

    public AppsViewCloseListener(AppsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
