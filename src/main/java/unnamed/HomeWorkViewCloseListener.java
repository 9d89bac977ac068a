package unnamed;

import android.view.View;

import com.alravio.protector.homework.HomeWorkViewActivity;

public final class HomeWorkViewCloseListener implements View.OnClickListener {
    final HomeWorkViewActivity activity;

    public HomeWorkViewCloseListener(HomeWorkViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
