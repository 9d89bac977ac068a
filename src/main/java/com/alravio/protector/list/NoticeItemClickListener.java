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
		NoticeType localNoticeType = (NoticeType) noticeList.mDataList.get(i);
		FlagUtils.putFlags("local.notice.readflag", localNoticeType.msgId,
				NoticeList.getApp(noticeList).getPref());
		Intent localIntent = new Intent();
		localIntent.putExtra("noticeType", localNoticeType);
		localIntent.setClass(noticeList.mActivity, NoticeViewActivity.class);
		noticeList.mActivity.startActivity(localIntent);
		noticeList.refreshData();
	}
}
