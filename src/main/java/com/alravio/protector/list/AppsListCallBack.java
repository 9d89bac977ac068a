/*
 * Network callback for AppsList that keeps a cached copy of the first unfiltered page for each
 * category. On success, that page is stored under a preference key built from the search type, and
 * every response is passed to handleResponse. On failure, that same page falls back to the cached
 * text, while later pages and keyword searches call setFinish(false).
 */
package com.alravio.protector.list;

import android.text.TextUtils;
import android.util.Log;

import com.alravio.protector.widget.FLActivity;
import com.zalritor.api.CallBack;

public final class AppsListCallBack extends CallBack {
    final AppsList list;

    public AppsListCallBack(AppsList list) {
        this.list = list;
    }

    @Override
    public final void onSuccess(String response) {
        Log.e("AppsList", "CallBack onSuccess:local.app.cache.category." + AppsList.getSearchType(list));
        // Only page 1 without a keyword is cached. For example, search type 3 is saved under
        // local.app.cache.category.3, and search results never overwrite it.
        if (list.keyword == null && list.page == 1) {
            AppsList.getApp(list).setPreference("local.app.cache.category." + AppsList.getSearchType(list), response);
        }
        AppsList.handleResponse(list, response);
    }

    @Override
    public final void onFailure(String error) {
        list.showMessage(error);
        ((FLActivity) list.mActivity).dismissLoadingLayout();
        if (list.keyword == null && list.page == 1) {
            String response = AppsList.getApp(list).getPreference("local.app.cache.category." + AppsList.getSearchType(list));
            Log.e("AppsList", "CallBack onFailure:local.app.cache.category." + AppsList.getSearchType(list) + " response=" + response);
            // A missing or empty cache leaves the list as it was after the error message.
            if (!TextUtils.isEmpty(response)) {
                AppsList.handleResponse(list, response);
            }
        } else {
            list.setFinish(false);
        }
    }
}
