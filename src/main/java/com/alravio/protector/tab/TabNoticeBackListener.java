package com.alravio.protector.tab;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.notice.NoticeSearchActivity;

public final class TabNoticeBackListener implements View.OnClickListener {
    final TabNoticeActivity activity;

    public TabNoticeBackListener(TabNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.backButton.setEnabled(false);
        Intent myIntent = new Intent();
        myIntent.setClass(activity.mActivity, NoticeSearchActivity.class);
        activity.mActivity.startActivity(myIntent);
    }
}
