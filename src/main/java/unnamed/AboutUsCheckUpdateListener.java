package unnamed;

import android.view.View;

import com.alravio.protector.api.Api;
import com.alravio.protector.tab.TabAboutUsActivity;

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
