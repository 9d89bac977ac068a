/*
 * Dialog button handler that queues the download of a new client version into the public downloads
 * directory through DownloadManager. It reaches its activity through the callback, for the system
 * service, the toast on success and showMessage on any failure. The button index is ignored.
 */
package com.alravio.protector.tab;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.zalritor.utils.NotificationsUtil;

import java.util.Random;

final class UpgradeDownloadListener implements
        DialogInterface.OnClickListener {
    UpgradeDownloadListener(AboutUsVersionCallback paramCallback, String paramUrl) {
        this.callback = paramCallback;
        this.url = paramUrl;
    }

    final AboutUsVersionCallback callback;
    private final String url;

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        try {
            // A time-seeded random number below 100000 gives each download its own name, such as
            // protector.upgrade.4821.apk, so an earlier file is usually not overwritten.
            String	apkName	= "protector.upgrade." + new Random(System.currentTimeMillis()).nextInt(100000) + ".apk";
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.url));
            request.setDescription("沃守护");
            request.setTitle("开始下载新版本");
            String	useDir	= Environment.DIRECTORY_DOWNLOADS;
            if (useDir.contains("://")) {
                useDir	= "download";
            }
            Log.e("TabAboutUsActivity", "url=" + this.url
                    + " dir:" + useDir
                    + " filename:" + apkName);
            // Makes sure the public directory exists before the request is pointed into it.
            Environment.getExternalStoragePublicDirectory(useDir).mkdir();
            request.setDestinationInExternalPublicDir(useDir, apkName);
            DownloadManager downloadManager = (DownloadManager)this.callback.activity.mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
            NotificationsUtil.ToastLongMessage(this.callback.activity.mContext, "开始下载新版本");
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.activity.showMessage("下载文件出错");
        }
    }
}
