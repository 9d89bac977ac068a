/*
 * Opens a tapped homework item. The row tag gives the item's index in the list data, and the
 * item's msgId is recorded as read in preferences. HomeWorkViewActivity is then started with the
 * item, and the list refreshes.
 */
package com.alravio.protector.list;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.homework.HomeWorkViewActivity;
import com.alravio.protector.type.HomeWork;
import com.alravio.protector.utils.FlagUtils;

public final class HomeWorkItemClickListener implements
		View.OnClickListener {
	public HomeWorkItemClickListener(HomeWorkList homeWorkList) {
		this.homeWorkList = homeWorkList;
	}

	final HomeWorkList homeWorkList;

	@Override
	public final void onClick(View paramView) {
		int i = ((Integer) paramView.getTag()).intValue();
		HomeWork homeWork = (HomeWork) homeWorkList.mDataList.get(i);
		// The flag is written before refreshData is called, so the refresh already sees it.
		FlagUtils.putFlags("local.homework.readflag", homeWork.msgId,
				HomeWorkList.getApp(homeWorkList).getPref());
		Intent intent = new Intent();
		intent.setClass(homeWorkList.mActivity,
				HomeWorkViewActivity.class);
		intent.putExtra("intent.juyuan.protector.homework", homeWork);
		homeWorkList.mActivity.startActivity(intent);
		homeWorkList.refreshData();
	}
}
