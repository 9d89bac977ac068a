/*
 * Starts an update check. It shows the loading layout, then asks the Api for the latest client
 * version, and the activity's versionCallBack receives the reply.
 */
package com.alravio.protector.tab;

import android.view.View;

import com.alravio.protector.api.Api;

public final class AboutUsCheckUpdateListener implements
		View.OnClickListener {
	public AboutUsCheckUpdateListener(TabAboutUsActivity paramTabAboutUsActivity) {
		this.activity = paramTabAboutUsActivity;
	}

	final TabAboutUsActivity activity;

	@Override
	public final void onClick(View paramView) {
		this.activity.showLoadingLayout("努力加载……");
		new Api(this.activity.versionCallBack,
				this.activity.mApp).getClientLatestVersion();
	}
}
