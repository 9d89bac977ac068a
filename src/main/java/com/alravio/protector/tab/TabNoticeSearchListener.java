/*
 * Opens the notice search screen from the notices tab through an explicit Intent. The search
 * button is disabled first, so further taps do nothing while it stays off.
 */
package com.alravio.protector.tab;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.notice.NoticeSearchActivity;

public final class TabNoticeSearchListener implements View.OnClickListener {
    final TabNoticeActivity activity;

    public TabNoticeSearchListener(TabNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchButton.setEnabled(false);
        Intent myIntent = new Intent();
        myIntent.setClass(activity.mActivity, NoticeSearchActivity.class);
        activity.mActivity.startActivity(myIntent);
    }
}
