/*
 * Opens a tapped notice. The row tag indexes the list data, and the notice's msgId is marked read
 * in preferences. NoticeViewActivity is then started with the notice under the noticeType extra,
 * and the list refreshes.
 */
package com.alravio.protector.list;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.notice.NoticeViewActivity;
import com.alravio.protector.type.NoticeType;
import com.alravio.protector.utils.FlagUtils;

public final class NoticeItemClickListener implements
		View.OnClickListener {
	public NoticeItemClickListener(NoticeList noticeList) {
		this.noticeList = noticeList;
	}

	final NoticeList noticeList;

	@Override
	public final void onClick(View paramView) {
		int i = ((Integer) paramView.getTag()).intValue();
		NoticeType notice = (NoticeType) noticeList.mDataList.get(i);
		FlagUtils.putFlags("local.notice.readflag", notice.msgId,
				NoticeList.getApp(noticeList).getPref());
		Intent intent = new Intent();
		intent.putExtra("noticeType", notice);
		intent.setClass(noticeList.mActivity, NoticeViewActivity.class);
		noticeList.mActivity.startActivity(intent);
		// This runs after the read flag is stored, so the refreshed list sees the new flag.
		noticeList.refreshData();
	}
}
