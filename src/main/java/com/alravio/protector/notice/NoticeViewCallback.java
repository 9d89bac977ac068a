/*
 * Handles the reply for a single notice view. On success it parses the JSON as a list of TestType,
 * shows the scroll view and hides the loading layout. On failure it shows the error message and
 * hides the loading layout.
 */
package com.alravio.protector.notice;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalritor.api.CallBack;

import java.lang.reflect.Type;

public final class NoticeViewCallback extends CallBack {
    public NoticeViewCallback(NoticeViewActivity noticeViewActivity) {
        this.activity = noticeViewActivity;
    }

    final NoticeViewActivity activity;

    @Override
    public final void onSuccess(String response) {
        Log.e("NoticeViewActivity", "CallBack onSuccess");

        Gson gson = new Gson();
        Type type = new NoticeViewResponseType(this)
                .getType();
        try {
            gson.fromJson(response, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // The scroll view is made visible on every success, including when the parse threw.
        this.activity.scrollView.setVisibility(View.VISIBLE);
        this.activity.dismissLoadingLayout();
    }

    @Override
    public final void onFailure(String error) {
        this.activity.showMessage(error);
        this.activity.dismissLoadingLayout();
    }
}
