package unnamed;

import android.view.View;

import com.alravio.protector.list.HomeWorkList;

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
