/*
 * Confirms unbinding on DeviceUnbindActivity. The typed code is compared with the password stored
 * in the local.prefs shared preferences. On a match, the activity is unlocked, the local.haspasswd
 * flag is saved, DeviceBindReceiver is removed as device administrator and the screen closes.
 */
package com.alravio.protector.bind;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public final class DeviceUnbindConfirmListener implements View.OnClickListener {
    final DeviceUnbindActivity activity;

    public DeviceUnbindConfirmListener(DeviceUnbindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String pwd = activity.passwordInput.getText().toString();
        // Trimming is used only for this blank check; the comparison below uses the input as
        // typed.
        if (pwd.trim().length() == 0) {
            activity.showMessage("验证码不能为空");
            return;
        }
        String unbind_str = activity.getBaseContext().getSharedPreferences("local.prefs", Context.MODE_PRIVATE).getString("local.uninstall.passwd", null);
        // When no password has been stored, every attempt is rejected here.
        if (TextUtils.isEmpty(unbind_str) || !unbind_str.equals(pwd)) {
            activity.showMessage("密码不正确");
            return;
        }
        activity.unlock();
        // commit() writes the flag synchronously, before the admin removal and finish.
        activity.mApp.getPref().edit().putBoolean("local.haspasswd", true).commit();
        // Any exception from the device policy call is printed, and the screen still closes
        // afterwards.
        try {
            DevicePolicyManager policyManager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName adminReceiver = new ComponentName(activity.mActivity, DeviceBindReceiver.class);
            policyManager.removeActiveAdmin(adminReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
