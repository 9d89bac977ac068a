/*
 * Closes the files list screen when clicked by finishing the activity held in FilesListActivity's
 * mActivity field.
 */
package com.alravio.protector.files;

import android.view.View;

public final class FilesListCloseListener implements View.OnClickListener {
    final FilesListActivity activity;

    public FilesListCloseListener(FilesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
