package com.alravio.protector.tab;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.homework.HomeWorkSearchActivity;

public final class TabHomeWorkBackListener implements View.OnClickListener {
    final TabHomeWorkActivity activity;

    public TabHomeWorkBackListener(TabHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.backButton.setEnabled(false);
        Intent myIntent = new Intent();
        myIntent.setClass(activity.mActivity, HomeWorkSearchActivity.class);
        activity.mActivity.startActivity(myIntent);
    }
}
