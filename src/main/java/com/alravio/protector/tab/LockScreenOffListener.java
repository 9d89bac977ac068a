/*
 * When tapped, broadcasts the lock-screen-off action string and shows a message; any receiver
 * registered for that action handles it.
 */
package com.alravio.protector.tab;

import android.view.View;

public final class LockScreenOffListener implements
		View.OnClickListener {
	public LockScreenOffListener(TabAboutUsActivity paramTabAboutUsActivity) {
		this.activity = paramTabAboutUsActivity;
	}

	final TabAboutUsActivity activity;

	@Override
	public final void onClick(View paramView) {
		activity.sendBroadcast("com.alravio.protector.LOCKSCREEN_STATE_OFF");
		activity.showMessage("已取消锁屏，请锁屏后查看效果");
	}
}
