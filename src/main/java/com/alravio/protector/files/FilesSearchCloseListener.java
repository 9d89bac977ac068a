/*
 * Closes the file search screen when clicked by finishing the activity held in
 * FilesSearchActivity's mActivity field.
 */
package com.alravio.protector.files;

import android.view.View;

public final class FilesSearchCloseListener implements View.OnClickListener {
    final FilesSearchActivity activity;

    public FilesSearchCloseListener(FilesSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
