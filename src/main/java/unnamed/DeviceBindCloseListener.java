package unnamed;

import android.view.View;

import com.alravio.protector.bind.DeviceBindAndUnbindActivity;

public final class DeviceBindCloseListener implements View.OnClickListener {
    final DeviceBindAndUnbindActivity activity;

    public DeviceBindCloseListener(DeviceBindAndUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
