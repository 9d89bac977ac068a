/*
 * Turns progress messages whose what is 1 into status text on the app detail screen.
 */
package com.alravio.protector.apps;

import android.os.Handler;
import android.os.Message;

public final class AppsViewProgressHandler extends Handler {
    final AppsViewActivity activity;

    public AppsViewProgressHandler(AppsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            Integer percent = (Integer) msg.obj;
            String text = "";
            // msg.obj holds a percent. A value of -1 shows a retry prompt, 100 or more shows an
            // install prompt, and 1 to 99 shows for example "42%". A value of 0 or any other
            // negative number clears the text.
            if (percent == -1) {
                text = "点击重试";
            } else if (percent >= 100) {
                text = "点击安装";
            } else if (percent > 0) {
                text = percent + "%";
            }
            AppsViewActivity.getStatusText(activity).setText(text);
        }
        super.handleMessage(msg);
    }
}
