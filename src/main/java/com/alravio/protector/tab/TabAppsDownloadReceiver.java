/*
 * Broadcast receiver that makes the apps tab's list reload its data on every broadcast it gets.
 * appsList must exist before the receiver is registered.
 */
package com.alravio.protector.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class TabAppsDownloadReceiver extends BroadcastReceiver {
    final TabAppsActivity activity;

    public TabAppsDownloadReceiver(TabAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.appsList.refreshData();
    }
}
