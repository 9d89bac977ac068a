/*
 * Opens FilesSearchActivity from the files list. When the activity has a current file, it is
 * passed along as an intent extra.
 */
package com.alravio.protector.files;

import android.content.Intent;
import android.view.View;

public final class FilesListSearchListener implements View.OnClickListener {
    final FilesListActivity activity;

    public FilesListSearchListener(FilesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The search button is disabled before the new screen starts, so a quick second tap cannot
        // start another search screen.
        activity.searchButton.setEnabled(false);
        Intent myIntent = new Intent();
        myIntent.setClass(activity.mActivity, FilesSearchActivity.class);
        if (activity.file != null) {
            myIntent.putExtra("intent.juyuan.protector.file", activity.file);
        }
        activity.mActivity.startActivity(myIntent);
    }
}
