/*
 * Opens the detail screen for a tapped file row. The row view's tag holds the row's index into the
 * list data, and the Files item at that index is passed to FilesViewActivity as an intent extra.
 */
package com.alravio.protector.list;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.files.FilesViewActivity;
import com.alravio.protector.type.Files;

public final class FilesItemClickListener implements View.OnClickListener {
	public FilesItemClickListener(FilesList filesList) {
		this.filesList = filesList;
	}

	final FilesList filesList;

	@Override
	public final void onClick(View paramView) {
		// The tag must be an Integer that was set when the row was bound; without it the cast or
		// the unboxing fails before any navigation happens.
		int i = ((Integer)paramView.getTag()).intValue();
		Files file = (Files)filesList.mDataList.get(i);
		Intent intent = new Intent();
		intent.setClass(filesList.mActivity, FilesViewActivity.class);
		intent.putExtra("intent.juyuan.protector.file", file);
		filesList.mActivity.startActivity(intent);
	}
}
