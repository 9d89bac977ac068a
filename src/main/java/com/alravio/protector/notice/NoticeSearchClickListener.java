/*
 * Runs a notice search using the activity's keyword field. A non-empty keyword builds a new
 * NoticeList for that keyword on the activity's list view and closes the keyboard. An empty
 * keyword shows a prompt message instead.
 */
package com.alravio.protector.notice;

import android.view.View;

import com.alravio.protector.list.NoticeList;

public final class NoticeSearchClickListener implements
		View.OnClickListener {
	public NoticeSearchClickListener(NoticeSearchActivity paramNoticeSearchActivity) {
		this.activity = paramNoticeSearchActivity;
	}

	final NoticeSearchActivity activity;

	@Override
	public final void onClick(View paramView) {
		String str = this.activity.keywordEdit.getText().toString();
		if (str.length() > 0) {
			this.activity.noticeList = new NoticeList(
					this.activity.listView, this.activity.mActivity,
					str);
			this.activity.closeKeyboard(this.activity.keywordEdit);
		} else {
			this.activity.showMessage("请输入要查询的内容");
		}
	}
}
