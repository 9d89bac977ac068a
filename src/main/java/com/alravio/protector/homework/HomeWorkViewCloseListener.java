/*
 * Closes the homework detail screen when clicked by finishing the activity held in
 * HomeWorkViewActivity's mActivity field.
 */
package com.alravio.protector.homework;

import android.view.View;

public final class HomeWorkViewCloseListener implements View.OnClickListener {
    final HomeWorkViewActivity activity;

    public HomeWorkViewCloseListener(HomeWorkViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
