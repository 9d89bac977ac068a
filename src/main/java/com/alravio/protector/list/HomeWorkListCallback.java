/*
 * Handles the server reply for the homework list, which arrives grouped by day. Each
 * HomeWorkResponse is flattened into the list data as its date followed by that day's homework
 * items, so the data mixes date entries with homework entries. On success the first unfiltered
 * page is cached; on failure that cache is replayed for a first-page request with no keyword. Both
 * paths finish the list and hide the loading layout.
 */
package com.alravio.protector.list;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alravio.protector.type.HomeWorkResponse;
import com.alravio.protector.widget.FLActivity;
import com.zalritor.api.CallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class HomeWorkListCallback extends CallBack {
    public HomeWorkListCallback(HomeWorkList homeWorkList) {
        this.homeWorkList = homeWorkList;
    }

    final HomeWorkList homeWorkList;

    @Override
    public final void onSuccess(String response) {
        Log.e("HomeWorkList", "CallBack onSuccess");

        // Only page 1 with no keyword is cached, which is the same case onFailure checks before
        // replaying.
        if (homeWorkList.keyword == null && homeWorkList.page == 1) {
            HomeWorkList.getApp(homeWorkList).setPreference("local.homework.cache", response);
        }

        Gson gson = new Gson();
        Type type = new HomeWorkSuccessType(this)
                .getType();
        ArrayList<HomeWorkResponse> results = null;
        try {
            // Malformed JSON leaves results null, so nothing is added, though action types 1 and 2
            // still clear the list.
            results = gson.fromJson(response, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // Action types 1 and 2 replace the contents, and 3 appends after the current items; any
        // other value changes nothing.
        switch (this.homeWorkList.actionType) {
            case 1:
            case 2:
                this.homeWorkList.mLVIsList.clear();
                this.homeWorkList.mDataList.clear();
                // falls through to append the new items
            case 3:

                if (results != null) {
                    // Example: two days, the first with 2 items and the second with none, add
                    // date1, item, item, date2, for four entries. A date is added even when its
                    // day has no items.
                    for (int i = 0; i < results.size(); i++) {
                        HomeWorkResponse day = results.get(i);
                        this.homeWorkList.mDataList
                                .add(day.date);
                        if ((day.homeworks != null)
                                && day.homeworks.size() > 0) {
                            this.homeWorkList.mDataList
                                    .addAll(day.homeworks);
                        }
                    }
                }
                break;
            default:
                break;
        }
        this.homeWorkList.setFinish();
        ((FLActivity) homeWorkList.mActivity).dismissLoadingLayout();
    }

    @Override
    public final void onFailure(String error) {
        this.homeWorkList.showMessage(error);
        String cache = HomeWorkList.getApp(homeWorkList).getPreference("local.homework.cache");
        if (homeWorkList.keyword == null && homeWorkList.page == 1) {
            if (cache != null) {
                System.out.println(cache);
                Gson gson = new Gson();
                Type type = new HomeWorkCacheType(this).getType();
                ArrayList<HomeWorkResponse> results = null;
                try {
                    results = gson.fromJson(cache, type);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // The cached page goes through the same merge as onSuccess, so replayed data is
                // laid out exactly like a fresh reply.
                switch (this.homeWorkList.actionType) {
                    case 1:
                    case 2:
                        homeWorkList.mLVIsList.clear();
                        this.homeWorkList.mDataList.clear();
                        // falls through to append the cached items
                    case 3:

                        if (results != null) {
                            for (int i = 0; i < results.size(); i++) {
                                HomeWorkResponse day = results.get(i);
                                this.homeWorkList.mDataList
                                        .add(day.date);
                                if ((day.homeworks != null)
                                        && day.homeworks
                                        .size() > 0) {
                                    this.homeWorkList.mDataList
                                            .addAll(day.homeworks);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                this.homeWorkList.setFinish();
            } else {
                // With no cache there is nothing to replay, so the list is finished with false and
                // keeps its current items.
                this.homeWorkList.setFinish(false);
            }
        } else {
            // Later pages and keyword searches have no cache to fall back on, so a failure only
            // finishes the list with false.
            this.homeWorkList.setFinish(false);
        }
        ((FLActivity) homeWorkList.mActivity).dismissLoadingLayout();
    }
}
