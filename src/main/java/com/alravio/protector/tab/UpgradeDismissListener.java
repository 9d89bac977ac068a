/*
 * Listener for the upgrade dialog's neutral button; cancelling the dialog closes it without
 * starting any download.
 */
package com.alravio.protector.tab;

import android.content.DialogInterface;

final class UpgradeDismissListener implements
        DialogInterface.OnClickListener {
    UpgradeDismissListener(AboutUsVersionCallback callback) {
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
    }
}
