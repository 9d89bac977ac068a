/*
 * Receives the system download-complete broadcast for FilesViewActivity. When the id matches the
 * download that screen queued, it reads the download's status from DownloadManager. Success shows
 * a completion message and refreshes the file status. Failure shows an error, resets the stored id
 * to 0 and refreshes, so FilesViewActionListener will accept a new download.
 */
package com.alravio.protector.files;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

public final class FilesViewDownloadReceiver extends BroadcastReceiver {
    final FilesViewActivity activity;

    public FilesViewDownloadReceiver(FilesViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            Log.e("FilesViewActivity", "ACTION_DOWNLOAD_COMPLETE");
            // 0 is the default for a missing id and never matches, since the stored id must also
            // be positive.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            Log.e("FilesViewActivity", "got download id: " + downloadId);
            if (FilesViewActivity.getDownloadId(activity) > 0
                        && FilesViewActivity.getDownloadId(activity) == downloadId) {
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                // Filtered by id, the cursor has at most one relevant row, and it is closed after
                // the check in every case.
                Cursor cur = downloadManager.query(query);
                if (cur.moveToFirst()) {
                    int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int columnLocalUriIndex = cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    // The local URI is read only for the log line.
                    String localUriString = cur.getString(columnLocalUriIndex);
                    Log.e("FilesViewActivity", "localUriString=" + localUriString);
                    int status = cur.getInt(columnIndex);
                    Log.e("FilesViewActivity", "got cur.getInt(columnIndex):" + status);
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        activity.showMessage("下载文件完成");
                        activity.updateFileStatus();
                    } else if (DownloadManager.STATUS_FAILED == status ) {
                        activity.showMessage("下载文件失败");
                        // Resetting the id to 0 lifts the guard in FilesViewActionListener that
                        // rejects taps while a positive id is stored.
                        FilesViewActivity.setDownloadId(activity, 0);
                        activity.updateFileStatus();
                    }
                }
                cur.close();
            }
        }
    }
}
