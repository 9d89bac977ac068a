/*
 * Opens the homework search screen from the homework tab through an explicit Intent. The search
 * button is disabled first, so further taps do nothing while it stays off.
 */
package com.alravio.protector.tab;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.homework.HomeWorkSearchActivity;

public final class TabHomeWorkSearchListener implements View.OnClickListener {
    final TabHomeWorkActivity activity;

    public TabHomeWorkSearchListener(TabHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchButton.setEnabled(false);
        Intent myIntent = new Intent();
        myIntent.setClass(activity.mActivity, HomeWorkSearchActivity.class);
        activity.mActivity.startActivity(myIntent);
    }
}
