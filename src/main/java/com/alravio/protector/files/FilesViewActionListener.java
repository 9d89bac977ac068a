/*
 * Drives the action button on the file detail screen from the activity's actionState. In state 1
 * it queues a download of the file's position through FileUtils, stores the download id and moves
 * to state 2. In state 3 it opens the file with the intent from getAllIntent. State 2 and any
 * other value fall through the switch, so a tap during a download does nothing.
 */
package com.alravio.protector.files;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alravio.protector.api.Api;
import com.alravio.protector.utils.FileUtils;
import com.alravio.protector.widget.FLActivity;

import java.io.File;

public final class FilesViewActionListener implements View.OnClickListener {
    final FilesViewActivity activity;

    public FilesViewActionListener(FilesViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (activity.actionState) {
            case 1:
                if (TextUtils.isEmpty(activity.file.position)) {
                    return;
                }
                String downloadUrl = Api.getFileUrl(activity.mApp, activity.file.position);
                // A positive stored id means a download is already queued for this screen.
                if (FilesViewActivity.getDownloadId(activity) > 0) {
                    activity.showAlert("正在下载");
                    return;
                }
                String filename = FileUtils.getFileFilename(activity.file.position, activity.file.fileType);
                long downloadId = FileUtils.downloadFile((FLActivity) activity.mActivity, downloadUrl, activity.file.fname, filename);
                FilesViewActivity.setDownloadId(activity, downloadId);
                // A non-positive id leaves actionState at 1, so the next tap tries the download
                // again.
                if (FilesViewActivity.getDownloadId(activity) <= 0) {
                    activity.showAlert("请检查存储卡是否正确安装");
                    return;
                }
                
                activity.actionState = 2;
                activity.statusText.setText("下载中");
                activity.actionButton.setText("正在下载");
                break;
            case 3: 
                // The file name is rebuilt from position and file type exactly as in state 1, so
                // it points at the file that download wrote.
                String fileName = FileUtils.getFileFilename(activity.file.position, activity.file.fileType);
                File f = FileUtils.getFile(fileName);
                Intent allIntent = FilesViewActivity.getAllIntent(f);
                activity.startActivity(allIntent);
                break;
        }
    }
}
