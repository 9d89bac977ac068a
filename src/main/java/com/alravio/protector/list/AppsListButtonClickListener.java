/*
 * Handles the per-row action button in AppsList, with the action fixed when the listener is built.
 * actionType 0 or 3 queues a download and marks the row, 1 installs the downloaded APK and resets
 * the row status, and 2 launches the installed app. The row's AppResponse and position are
 * captured at construction, so a click acts on the data as it was when the row was bound.
 */
package com.alravio.protector.list;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.api.Api;
import com.alravio.protector.type.AppResponse;
import com.alravio.protector.utils.FileUtils;
import com.alravio.protector.widget.FLActivity;

import java.io.File;

public final class AppsListButtonClickListener implements View.OnClickListener {
    final AppsList list;
    private final int actionType;
    private final AppResponse response;
    private final int position;

    public AppsListButtonClickListener(AppsList list, int actionType, AppResponse response, int position) {
        this.list = list;
        this.actionType = actionType;
        this.response = response;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
            case 3:
                String downloadUrl = Api.getAppUrl(AppsList.getApp(list), this.response.packageUrl, this.response.id);
                String fileName = FileUtils.getAppFilename(this.response.packageName, this.response.version);
                long downloadId = FileUtils.downloadFile((FLActivity) list.mActivity, downloadUrl, response.title, fileName);
                // No download id is stored here; a non-positive id is only reported as a storage
                // card problem.
                if (downloadId <= 0) {
                    list.showMessage("请检查存储卡是否正确安装");
                    return;
                }
                // Status 4 is set for this position, and refreshData then redraws the list so the
                // row shows its new state.
                list.setStatus(position, 4, true);
                list.refreshData();
                break;
            case 1:
                String fileName2 = FileUtils.getAppFilename(this.response.packageName, this.response.version);
                File apkFile = FileUtils.getFile(fileName2);
                if (apkFile.exists()) {
                    FileUtils.installPackage((FLActivity) list.mActivity, apkFile);
                }
                // The row status is reset to -1 whether or not the APK file was found.
                list.setStatus(position, -1, false);
                break;
            case 2:
                // The launch intent is resolved and started through mContext rather than
                // mActivity. A null intent leaves the tap with no effect.
                Intent myIntent = list.mContext.getPackageManager().getLaunchIntentForPackage(this.response.packageName);
                if (myIntent != null) {
                    list.mContext.startActivity(myIntent);
                }
                break;
        }
    }
}
