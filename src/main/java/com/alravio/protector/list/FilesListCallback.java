/*
 * Handles the server reply for a page of the file list. On success it caches the first unfiltered
 * page, parses the JSON into Files and merges the items into the list data according to the action
 * type. On failure it replays that cached page, but only for a first-page request with no keyword.
 * Both paths end by finishing the list and hiding the activity's loading layout.
 */
package com.alravio.protector.list;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alravio.protector.type.Files;
import com.alravio.protector.widget.FLActivity;
import com.zalritor.api.CallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class FilesListCallback extends CallBack {
    public FilesListCallback(FilesList filesList) {
        this.filesList = filesList;
    }

    final FilesList filesList;

    @Override
    public final void onSuccess(String response) {
        Log.e("FilesList", "CallBack onSuccess");

        Gson gson = new Gson();
        // Only page 1 with no keyword is stored, so the cache always holds the default first page,
        // which is exactly the case onFailure checks before replaying it.
        if (filesList.keyword==null && filesList.page == 1) {
            FilesList.getApp(filesList).setPreference("local.file.cache", response);
        }

        Type type = new FilesListSuccessType(this).getType();
        ArrayList<Files> results = null;
        try {
            // Malformed JSON leaves results null. Action types 1 and 2 still clear the list in
            // that case, so the list ends up empty rather than showing the old items.
            results = gson.fromJson(response, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Action types 1 and 2 replace the shown items, and 3 appends the new page after them; any
        // other value leaves the data untouched.
        switch (filesList.actionType) {
            case 1:
            case 2:
                filesList.mLVIsList.clear();
                filesList.mDataList.clear();
                // falls through to append the new items
            case 3:
                if (results != null) {
                    filesList.mDataList.addAll(results);
                }
                break;
            default:
                break;
        }

        filesList.setFinish();
        ((FLActivity)filesList.mActivity).dismissLoadingLayout();
    }

    @Override
    public final void onFailure(String error) {
        this.filesList.showMessage(error);
        // This flag is read by FilesListItemClickListener, which after a failure shows a message
        // on tap instead of opening the item.
        filesList.loading = true;
        String	cache	= FilesList.getApp(filesList).getPreference("local.file.cache");

        if (this.filesList.keyword == null && this.filesList.page == 1) {
            if (cache != null) {
                System.out.println(cache);
                Gson gson = new Gson();
                Type type = new FilesListCacheType(this).getType();
                ArrayList<Files> results = null;
                try	{
                    results = gson.fromJson(cache, type);
                } catch (JsonSyntaxException e)	{
                    e.printStackTrace();
                }
                switch (this.filesList.actionType) {
                case 1:
                case 2:
                    this.filesList.mLVIsList.clear();
                    this.filesList.mDataList.clear();
                    // falls through to append the cached items
                case 3:
                    if (results != null) {
                        this.filesList.mDataList.addAll(results);
                    }
                    break;
                default:
                    break;
                }

                this.filesList.setFinish();
            } else {
                // With nothing cached, nothing is added and the list is finished with false.
                this.filesList.setFinish(false);
            }
        } else {
            this.filesList.setFinish(false);
        }
        ((FLActivity)filesList.mActivity).dismissLoadingLayout();
    }
}
