/*
 * Handles the server reply for a page of notices. Success caches the first unfiltered page, parses
 * the JSON into NoticeType items and merges them into the list data by action type. Failure
 * replays that cache for a first-page request with no keyword. Both outcomes finish the list and
 * hide the activity's loading layout.
 */
package com.alravio.protector.list;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alravio.protector.type.NoticeType;
import com.alravio.protector.widget.FLActivity;
import com.zalritor.api.CallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class NoticeListCallback extends CallBack {
    public NoticeListCallback(NoticeList noticeList) {
        this.noticeList = noticeList;
    }

    final NoticeList noticeList;

    @Override
    public final void onSuccess(String response) {
        Log.e("NoticeListView", "CallBack onSuccess");
        // Caching only page 1 without a keyword matches the case onFailure checks, so a replay is
        // always of the default first page.
        if (this.noticeList.keyword == null && this.noticeList.page == 1) {
            NoticeList.getApp(this.noticeList).setPreference("local.notice.cache", response);
        }

        Gson gson = new Gson();
        Type type = new NoticeSuccessType(this).getType();
        ArrayList<NoticeType> results = null;
        try {
            // On malformed JSON, results stays null; action types 1 and 2 then still empty the
            // list.
            results = gson.fromJson(response, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // Action types 1 and 2 replace the shown notices, and 3 appends the new page after them;
        // anything else leaves the data as it was.
        switch (this.noticeList.actionType) {
            case 1:
            case 2:
                this.noticeList.mLVIsList.clear();
                this.noticeList.mDataList.clear();
                // falls through to append the new items
            case 3:
                if (results != null) {
                    this.noticeList.mDataList.addAll(results);
                }
                break;
            default:
                break;
        }

        this.noticeList.setFinish();
        ((FLActivity)this.noticeList.mActivity).dismissLoadingLayout();
    }

    @Override
    public final void onFailure(String error) {
        this.noticeList.showMessage(error);
        String	cache	= NoticeList.getApp(noticeList).getPreference("local.notice.cache");

        // The replay applies only to the request the cache was written for: page 1 with no
        // keyword.
        if (this.noticeList.keyword == null && this.noticeList.page == 1) {
            if (cache != null) {
                System.out.println(cache);
                Gson gson = new Gson();
                Type type = new NoticeCacheType(this).getType();
                ArrayList<NoticeType> results = null;
                try {
                    results = gson.fromJson(cache, type);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Merging follows the same rules as onSuccess, so cached notices are shown just
                // like fresh ones.
                switch (this.noticeList.actionType) {
                    case 1:
                    case 2:
                        this.noticeList.mLVIsList.clear();
                        this.noticeList.mDataList.clear();
                        // falls through to append the cached items
                    case 3:
                        if (results != null) {
                            this.noticeList.mDataList.addAll(results);
                        }
                        break;
                    default:
                        break;
                }

                this.noticeList.setFinish();
            } else {
                this.noticeList.setFinish(false);
            }
        } else {
            // Other pages and searches have nothing to fall back on, so they finish the list with
            // false.
            this.noticeList.setFinish(false);
        }
        ((FLActivity)this.noticeList.mActivity).dismissLoadingLayout();
    }
}
