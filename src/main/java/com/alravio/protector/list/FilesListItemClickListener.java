/*
 * Opens FilesListActivity for a tapped row, passing the Files item found at the index stored in
 * the row's tag.
 */
package com.alravio.protector.list;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.files.FilesListActivity;
import com.alravio.protector.type.Files;

public final class FilesListItemClickListener implements
		View.OnClickListener {
	public FilesListItemClickListener(FilesList filesList) {
		this.filesList = filesList;
	}

	final FilesList filesList;

	@Override
	public final void onClick(View paramView) {
		// loading is set to true by FilesListCallback.onFailure, so after a failed request a tap
		// only shows a message and never navigates.
		if (filesList.loading == true) {
			this.filesList.showMessage("网络连接异常");
		} else {
			int i = ((Integer) paramView.getTag()).intValue();
			Files file = (Files) this.filesList.mDataList.get(i);
			Intent intent = new Intent();
			intent.setClass(this.filesList.mActivity,
					FilesListActivity.class);
			intent.putExtra("intent.juyuan.protector.file", file);
			this.filesList.mActivity.startActivity(intent);
		}
	}
}
