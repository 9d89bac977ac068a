/*
 * Handles the latest-version reply. It hides the loading layout, parses a VersionResponse and
 * compares its version with the installed one from TabAboutUsActivity.getAboutVersion. An
 * unparseable reply opens a no-data dialog. A newer version with a download address opens an
 * upgrade dialog, whose buttons use UpgradeDownloadListener and UpgradeDismissListener. Otherwise
 * it reports being up to date. On failure it shows the message and hides the loading layout.
 */
package com.alravio.protector.tab;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alravio.protector.type.VersionResponse;
import com.zalritor.api.CallBack;

public final class AboutUsVersionCallback extends CallBack {
    public AboutUsVersionCallback(TabAboutUsActivity tabAboutUsActivity) {
        this.activity = tabAboutUsActivity;
    }

    final TabAboutUsActivity activity;

    @Override
    public final void onSuccess(String response) {
        // The loading layout is hidden first, so every outcome below, whether a dialog or a
        // message, appears without it.
        this.activity.dismissLoadingLayout();

        Gson gson = new Gson();
        VersionResponse vr = null;
        try	{
            vr = gson.fromJson(response, VersionResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // vr is null when parsing throws, and also when Gson finds no JSON value in the reply.
        if (vr == null) {
            new AlertDialog.Builder(this.activity)
                    .setTitle("获取不到数据")
                    .setMessage("无法连接到服务器")
                    .setPositiveButton("关闭", new AboutUsNoConnectionListener(
                            this))
                    .show();
        } else {
            String latestVersion = vr.version;
            String downloadAddress	= vr.downloadAddress;
            Log.e("TabAboutUsActivity", "version:" + latestVersion + " current_version" + TabAboutUsActivity.getAboutVersion(this.activity));
            // An upgrade is offered only when both fields are non-empty and the installed version
            // is strictly older; equal versions take the up-to-date branch.
            if (TextUtils.isEmpty(latestVersion) == false && TextUtils.isEmpty(downloadAddress) == false
                    && isOlder(TabAboutUsActivity.getAboutVersion(this.activity), latestVersion)) {
                String	message	= "";
                message	+= "新版本:" + latestVersion + "\n";
                message	+= "修复bug:" + vr.bugfix + "\n";
                message	+= "新特性:" + vr.newFeatures + "\n";
                message	+= "\n现在就升级吗?";
                new AlertDialog.Builder(this.activity)
                        .setTitle("升级应用程序")
                        .setMessage(message)
                        .setPositiveButton("立即升级", new UpgradeDownloadListener(this, downloadAddress))
                        .setNeutralButton("暂不升级", new UpgradeDismissListener(this))
                        .show();
            } else {
                Log.e("TabAboutUsActivity", "no need update");
                this.activity.showMessage("当前使用的是最新的版本");
            }
        }
    }

    /**
     * Whether version a is below b, comparing their dot-separated numbers in turn ("1.9" is below
     * "1.10"); a missing or non-numeric part counts as 0.
     */
    private static boolean isOlder(String a, String b) {
        // Example: "1.2" against "1.2.1" runs three rounds, and the third compares 0 with 1, so
        // the result is true. "2.0" against "2" is equal in every round and returns false.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c < 0;
            }
        }
        return false;
    }

    /**
     * The part is trimmed before parsing, so "3 " gives 3, while "beta" gives 0 and an index past
     * the end also gives 0.
     */
    private static int part(String[] version, int i) {
        try {
            return i < version.length ? Integer.parseInt(version[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public final void onFailure(String msg) {
        super.onFailure(msg);
        activity.showMessage(msg);
        activity.dismissLoadingLayout();
    }
}
