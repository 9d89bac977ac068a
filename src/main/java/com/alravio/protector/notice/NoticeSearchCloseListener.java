/*
 * Closes the search screen by finishing the activity held by NoticeSearchActivity when the close
 * view is tapped.
 */
package com.alravio.protector.notice;

import android.view.View;

public final class NoticeSearchCloseListener implements
		View.OnClickListener {
	public NoticeSearchCloseListener(NoticeSearchActivity paramNoticeSearchActivity) {
		this.activity = paramNoticeSearchActivity;
	}

	final NoticeSearchActivity activity;

	@Override
	public final void onClick(View paramView) {
		this.activity.mActivity.finish();
	}
}
