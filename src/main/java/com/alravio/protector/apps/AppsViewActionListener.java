/*
 * Handles the action button on the app detail screen, choosing what to do from the file status the
 * activity reports. Status 0 or 3 queues a download through FileUtils, stores the download id on
 * the activity, raises the shown download count and broadcasts a list refresh. Status 1 installs
 * the APK that was downloaded, and status 2 launches the installed package.
 * AppsViewDownloadReceiver later matches completed downloads against the stored id.
 */
package com.alravio.protector.apps;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alravio.protector.api.Api;
import com.alravio.protector.utils.FileUtils;
import com.alravio.protector.widget.FLActivity;
import com.zalritor.utils.MsStringUtils;

import java.io.File;

public final class AppsViewActionListener implements View.OnClickListener {
    final AppsViewActivity activity;

    public AppsViewActionListener(AppsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // If any field needed for the URL, the file name or the download title is missing, the
        // click does nothing and shows no message.
        if (activity.appInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(activity.appInfo.packageUrl)) {
            return;
        }
        if (TextUtils.isEmpty(activity.appInfo.title)) {
            return;
        }
        if (TextUtils.isEmpty(activity.appInfo.packageName)) {
            return;
        }
        if (TextUtils.isEmpty(activity.appInfo.version)) {
            return;
        }
        String downloadUrl = Api.getAppUrl(activity.mApp, activity.appInfo.packageUrl, activity.appInfo.id);
        long fileSize = activity.appInfo.size;
        if (AppsViewActivity.getFileStatus(activity) == 0
                    || AppsViewActivity.getFileStatus(activity) == 3) { // 下载
            // A positive stored id means a download from this screen is already queued, so a
            // second tap does not queue another one.
            if (AppsViewActivity.getDownloadId(activity) > 0) {
                activity.showAlert("正在下载");
                return;
            }
            String fileName = FileUtils.getAppFilename(activity.appInfo.packageName, activity.appInfo.version);
            long downloadId = FileUtils.downloadFile((FLActivity) activity.mActivity, downloadUrl, activity.appInfo.title, fileName);
            AppsViewActivity.setDownloadId(activity, downloadId);
            // A non-positive id from downloadFile is treated as a failure and reported as a
            // storage card problem. No status or count is changed in that case.
            if (AppsViewActivity.getDownloadId(activity) <= 0) {
                activity.showAlert("请检查存储卡是否正确安装");
                return;
            }
            AppsViewActivity.getStatusText(activity).setText("正在下载");
            // The count is kept as a string, so "41" becomes "42". The info line is then rebuilt
            // with the new count so the screen shows it without reloading.
            int downloadCount = MsStringUtils.str2int(activity.appInfo.download_count);
            activity.appInfo.download_count = "" + (downloadCount + 1);
            AppsViewActivity.getInfoView(activity).setText("大小：" + activity.fileSize + 
                                        "     下载：" + activity.appInfo.download_count + 
                                        "次\n" + activity.appInfo.update_time);
            // Sets the activity's allowUpdate flag and broadcasts the refresh action to any list
            // screens registered for it.
            activity.allowUpdate = true;
            activity.sendBroadcast("android.juyuan.action.refresh.applist");
        } else if (AppsViewActivity.getFileStatus(activity) == 1) { // 安装
            // The file name is built from the package name and version in the same way as the name
            // passed to downloadFile, so it points at that download's file.
            String fileName = FileUtils.getAppFilename(activity.appInfo.packageName, activity.appInfo.version);
            File apkFile = FileUtils.getFile(fileName);
            if (apkFile.exists()) {
                FileUtils.installPackage((FLActivity) activity.mActivity, apkFile);
            }
        } else if (AppsViewActivity.getFileStatus(activity) == 2) { // 打开
            // getLaunchIntentForPackage returns null when the package has no launchable activity
            // or is not installed. In that case the tap does nothing.
            Intent myIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.appInfo.packageName);
            if (myIntent != null) {
                activity.startActivity(myIntent);
            }
        }
    }
}
