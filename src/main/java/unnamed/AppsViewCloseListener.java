package unnamed;

import android.view.View;

import com.alravio.protector.apps.AppsViewActivity;

public final class AppsViewCloseListener implements View.OnClickListener {
    final AppsViewActivity activity;

    public AppsViewCloseListener(AppsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
