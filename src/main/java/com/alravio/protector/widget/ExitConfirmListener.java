/*
 * Dialog button handler that keeps the tab activity it was built with and finishes that activity
 * when the button is pressed.
 */
package com.alravio.protector.widget;

import android.content.DialogInterface;

public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final FLTabActivity activity;

    public ExitConfirmListener(FLTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A tab's finish also ends the TabActivity that holds it.
        activity.finish();
    }
}
