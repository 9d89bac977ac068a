/*
 * Forwards a click to the apps tab's selectedSort with the clicked view. It must be attached only
 * to Buttons, or the cast fails.
 */
package com.alravio.protector.tab;

import android.view.View;
import android.widget.Button;

public final class SortButtonClickListener implements View.OnClickListener {
    final TabAppsActivity activity;

    public SortButtonClickListener(TabAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedSort((Button) v);
    }
}
