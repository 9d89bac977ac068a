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
    public final void onSuccess(String paramString) {
        Log.e("NoticeViewActivity", "CallBack onSuccess");

        Gson localGson = new Gson();
        Type localType = new NoticeViewResponseType(this)
                .getType();
        try {
            localGson.fromJson(paramString, localType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        this.activity.scrollView.setVisibility(View.VISIBLE);
        this.activity.dismissLoadingLayout();
    }

    @Override
    public final void onFailure(String paramString) {
        this.activity.showMessage(paramString);
        this.activity.dismissLoadingLayout();
    }
}
