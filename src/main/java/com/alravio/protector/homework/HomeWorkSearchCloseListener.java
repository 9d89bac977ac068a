/*
 * Closes the homework search screen when clicked by finishing the activity held in
 * HomeWorkSearchActivity's mActivity field.
 */
package com.alravio.protector.homework;

import android.view.View;

public final class HomeWorkSearchCloseListener implements View.OnClickListener {
    final HomeWorkSearchActivity activity;

    public HomeWorkSearchCloseListener(HomeWorkSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
