/*
 * Dialog button handler that dismisses the dialog it belongs to and leaves the activity running.
 */
package com.alravio.protector.widget;

import android.content.DialogInterface;

public final class ExitCancelListener implements DialogInterface.OnClickListener {
    public ExitCancelListener(FLTabActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
