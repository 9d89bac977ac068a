package unnamed;

import android.view.View;

import com.alravio.protector.files.FilesViewActivity;

public final class FilesViewCloseListener implements View.OnClickListener {
    final FilesViewActivity activity;

    public FilesViewCloseListener(FilesViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
