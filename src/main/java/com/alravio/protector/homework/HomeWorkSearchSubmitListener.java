/*
 * On submit, builds a new HomeWorkList for the typed keyword over the activity's list view and
 * hides the keyboard. An empty keyword only shows a prompt.
 */
package com.alravio.protector.homework;

import android.view.View;

import com.alravio.protector.list.HomeWorkList;

public final class HomeWorkSearchSubmitListener implements View.OnClickListener {
    final HomeWorkSearchActivity activity;

    public HomeWorkSearchSubmitListener(HomeWorkSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The keyword is not trimmed, so spaces alone count as input.
        String keyword = activity.keywordInput.getText().toString();
        if (keyword.length() > 0) {
            // A fresh list replaces the previous one on every search, whereas the app search
            // reuses its list.
            activity.homeWorkList = new HomeWorkList(activity.listView, activity.mActivity, keyword);
            activity.closeKeyboard(activity.keywordInput);
        } else {
            activity.showMessage("请输入要查询的内容");
        }
        
    }
    
}
