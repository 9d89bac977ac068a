/*
 * Broadcast receiver that calls refresh on the apps tab's list for each broadcast. appsList must
 * therefore be set before the receiver is registered.
 */
package com.alravio.protector.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class TabAppsRefreshReceiver extends BroadcastReceiver {
    final TabAppsActivity activity;

    public TabAppsRefreshReceiver(TabAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.appsList.refresh();
    }
}
