/*
 * Runs a file search for the trimmed keyword through the activity's FilesList, passing the
 * activity's file along, and then hides the keyboard.
 */
package com.alravio.protector.files;

import android.view.View;

public final class FilesSearchSubmitListener implements View.OnClickListener {
    final FilesSearchActivity activity;

    public FilesSearchSubmitListener(FilesSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String keyword = activity.keywordInput.getText().toString().trim();
        if (keyword.length() > 0) {
            // If no FilesList exists yet, the search is skipped but the keyboard still closes.
            if (activity.filesList != null) {
                activity.filesList.search(keyword, activity.file);
            }
            activity.closeKeyboard(activity.keywordInput);
        } else {
            activity.showMessage("请输入要查询的内容");
        }
    }
}
