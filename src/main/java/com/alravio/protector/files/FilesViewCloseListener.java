/*
 * Closes the file detail screen when clicked by finishing the activity held in FilesViewActivity's
 * mActivity field.
 */
package com.alravio.protector.files;

import android.view.View;

public final class FilesViewCloseListener implements View.OnClickListener {
    final FilesViewActivity activity;

    public FilesViewCloseListener(FilesViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
