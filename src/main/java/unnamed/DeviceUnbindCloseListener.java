package unnamed;

import android.view.View;

import com.alravio.protector.bind.DeviceUnbindActivity;

public final class DeviceUnbindCloseListener implements View.OnClickListener {
    final DeviceUnbindActivity activity;

    public DeviceUnbindCloseListener(DeviceUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mActivity.finish();
    }
}
