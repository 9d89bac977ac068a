/*
 * Button listener for the no-data dialog. Its onClick does nothing, so the button's only effect is
 * the dialog closing.
 */
package com.alravio.protector.tab;

import android.content.DialogInterface;

final class AboutUsNoConnectionListener implements
        DialogInterface.OnClickListener {
    AboutUsNoConnectionListener(AboutUsVersionCallback callback) {
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
