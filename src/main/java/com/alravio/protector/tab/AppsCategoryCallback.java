/*
 * Fetches the app categories. On success the raw reply is cached in preferences and turned into
 * sort buttons. On failure the error is shown and loading is hidden, and a non-empty cached reply,
 * if present, is used to build the buttons instead.
 */
package com.alravio.protector.tab;

import android.text.TextUtils;

import com.zalritor.api.CallBack;

public final class AppsCategoryCallback extends CallBack {
    public AppsCategoryCallback(TabAppsActivity tabAppsActivity) {
        this.activity = tabAppsActivity;
    }

    final TabAppsActivity activity;

    @Override
    public final void onSuccess(String response) {
        this.activity.mApp.setPreference("local.app.category", response);
        TabAppsActivity.populateSortButtons(this.activity, response);
    }

    @Override
    public final void onFailure(String msg) {
        super.onFailure(msg);
        activity.showMessage(msg);
        activity.dismissLoadingLayout();

        String appCategoryCache	= activity.mApp.getPreference("local.app.category");
        if (TextUtils.isEmpty(appCategoryCache) == false) {
            TabAppsActivity.populateSortButtons(this.activity, appCategoryCache);
        }
    }
}
