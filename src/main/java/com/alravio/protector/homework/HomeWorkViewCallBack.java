/*
 * Network callback for the homework detail screen. On success it parses the response with Gson,
 * using HomeWorkViewTypeToken for the generic list type, and then shows the content scroll and
 * hides the loading layout. On failure it shows the error and hides the loading layout.
 */
package com.alravio.protector.homework;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalritor.api.CallBack;

import java.lang.reflect.Type;

public final class HomeWorkViewCallBack extends CallBack {
    final HomeWorkViewActivity activity;

    public HomeWorkViewCallBack(HomeWorkViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        Log.e("HomeWorkViewActivity", "CallBack onSuccess");
        Type type = new HomeWorkViewTypeToken(this).getType();
        Gson gson = new Gson();
        // A JsonSyntaxException is only printed, and the content is still made visible afterwards.
        try {
            gson.fromJson(response, type);
        } catch (JsonSyntaxException e1) {
            e1.printStackTrace();
        }
        activity.contentScroll.setVisibility(View.VISIBLE);
        activity.dismissLoadingLayout();
    }

    @Override
    public final void onFailure(String error) {
        activity.showMessage(error);
        activity.dismissLoadingLayout();
    }
}
