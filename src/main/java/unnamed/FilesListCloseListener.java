package unnamed;

import android.view.View;

import com.alravio.protector.files.FilesListActivity;

public final class FilesListCloseListener implements View.OnClickListener {
    final FilesListActivity activity;

    public FilesListCloseListener(FilesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
