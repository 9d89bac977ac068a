package unnamed;

import android.view.View;

import com.alravio.protector.homework.HomeWorkSearchActivity;

public final class HomeWorkSearchCloseListener implements View.OnClickListener {
    final HomeWorkSearchActivity activity;

    public HomeWorkSearchCloseListener(HomeWorkSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
