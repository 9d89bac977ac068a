/*
 * When tapped, broadcasts the lock-screen-on action with an int extra of 300 under the
 * unlock-second key, then shows a message to the user.
 */
package com.alravio.protector.tab;

import android.content.Intent;
import android.view.View;

public final class LockScreenOnListener implements
		View.OnClickListener {
	public LockScreenOnListener(TabAboutUsActivity paramTabAboutUsActivity) {
		this.activity = paramTabAboutUsActivity;
	}

	final TabAboutUsActivity activity;

	@Override
	public final void onClick(View paramView) {
		Intent intent = new Intent().setAction("com.alravio.protector.LOCKSCREEN_STATE_ON");
		intent.putExtra("intent.juyuan.protector.unlock.second", 300);
		this.activity.sendBroadcast(intent);
		activity.showMessage("已启动锁屏，请锁屏后查看效果");
	}
}
