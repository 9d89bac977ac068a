/*
 * Runs an app search on click. A non-empty keyword from the search input goes to the activity's
 * AppsList, and then the keyboard is hidden.
 */
package com.alravio.protector.apps;

import android.view.View;

import com.alravio.protector.list.AppsList;

public final class AppsSearchSubmitListener implements View.OnClickListener {
    final AppsSearchActivity activity;

    public AppsSearchSubmitListener(AppsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String myKeywordStr = activity.searchInput.getText().toString();
        // The text is not trimmed, so a keyword made only of spaces still counts as input.
        if (myKeywordStr.length() > 0) {
            // The AppsList is created on the first search and reused after that, so later searches
            // run on the same list and view.
            if (activity.appsList == null) {
                activity.appsList = new AppsList(activity.listView, activity.mActivity);
            }
            activity.appsList.searchbyKeyword(myKeywordStr);
            activity.closeKeyboard(activity.searchInput);
        } else {
            activity.showMessage("请输入要查询的内容");
        }
    }
}
