/*
 * Listens for the system download-complete broadcast. When the finished download is the one
 * AppsViewActivity queued, it reads that download's status from DownloadManager. On success it
 * prompts the user to install and asks the activity to refresh its file status; on failure it only
 * shows a message.
 */
package com.alravio.protector.apps;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

public final class AppsViewDownloadReceiver extends BroadcastReceiver {
    final AppsViewActivity activity;

    public AppsViewDownloadReceiver(AppsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            Log.e("AppsViewActivity", "ACTION_DOWNLOAD_COMPLETE");
            // A missing extra gives 0. That value never matches, because the check below also
            // requires the stored id to be positive.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            Log.e("AppsViewActivity", "got download id: " + downloadId);
            // Completion broadcasts for any other download, including ones started from other
            // screens, are ignored here.
            if (AppsViewActivity.getDownloadId(activity) > 0 && AppsViewActivity.getDownloadId(activity) == downloadId) {
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                // The query is filtered to a single id, so only the first row is read.
                Cursor cur = downloadManager.query(query);
                if (cur.moveToFirst()) {
                    int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int columnLocalUriIndex = cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    // The local URI is read only for the log line.
                    String localUriString = cur.getString(columnLocalUriIndex);
                    Log.e("AppsViewActivity", "localUriString=" + localUriString);
                    int status = cur.getInt(columnIndex);
                    Log.e("AppsViewActivity", "got cur.getInt(columnIndex):" + status);
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        activity.showMessage("下载文件完成, 请点击安装");
                        activity.updateFileStatus();
                    } else if (DownloadManager.STATUS_FAILED == status) {
                        activity.showMessage("下载文件失败");
                    }
                }
                // The cursor is closed whether or not a row was found.
                cur.close();
            }
        }
    }
}
