/*
 * Closes the notice view by finishing the activity held by NoticeViewActivity when the close view
 * is tapped.
 */
package com.alravio.protector.notice;

import android.view.View;

public final class NoticeViewCloseListener implements
		View.OnClickListener {
	public NoticeViewCloseListener(NoticeViewActivity paramNoticeViewActivity) {
		this.activity = paramNoticeViewActivity;
	}

	final NoticeViewActivity activity;

	@Override
	public final void onClick(View paramView) {
		activity.mActivity.finish();
	}
}
