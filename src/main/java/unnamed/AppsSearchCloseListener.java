package unnamed;

import android.view.View;

import com.alravio.protector.apps.AppsSearchActivity;

public final class AppsSearchCloseListener implements View.OnClickListener {
    final AppsSearchActivity activity;

    public AppsSearchCloseListener(AppsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
