/*
 * Opens the file search screen from the files tab through an explicit Intent. The search button is
 * disabled first, so further taps do nothing while it stays off.
 */
package com.alravio.protector.tab;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.files.FilesSearchActivity;

public final class TabFilesSearchListener implements View.OnClickListener {
    final TabFilesActivity activity;

    public TabFilesSearchListener(TabFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchButton.setEnabled(false);
        Intent myIntent = new Intent();
        myIntent.setClass(activity.mActivity, FilesSearchActivity.class);
        activity.mActivity.startActivity(myIntent);
    }
}
