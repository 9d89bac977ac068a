/*
 * A click listener whose onClick does nothing, so the view it is set on takes taps without acting
 * on them.
 */
package com.alravio.protector.list;

import android.view.View;

public final class HomeWorkNoOpClickListener implements
		View.OnClickListener {
	public HomeWorkNoOpClickListener(HomeWorkList paramHomeWorkList) {
		this.homeWorkList = paramHomeWorkList;
	}

	final HomeWorkList homeWorkList;

	@Override
	public final void onClick(View paramView) {
	}
}
