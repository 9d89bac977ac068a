/*
 * Opens the app search screen from the apps tab through an explicit Intent. The search button is
 * disabled first, so further taps do nothing while it stays off.
 */
package com.alravio.protector.tab;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.apps.AppsSearchActivity;

public final class TabAppsSearchListener implements View.OnClickListener {
    final TabAppsActivity activity;

    public TabAppsSearchListener(TabAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchButton.setEnabled(false);
        Intent myIntent = new Intent();
        myIntent.setClass(activity.mActivity, AppsSearchActivity.class);
        activity.mActivity.startActivity(myIntent);
    }
}
