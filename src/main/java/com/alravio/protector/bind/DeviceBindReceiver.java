/*
 * Reacts to a request to disable this device admin by opening the unbind choice screen and
 * returning a warning for the system to show.
 */
package com.alravio.protector.bind;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Device admin receiver. Asking to disable it opens the unbind choice screen.
 */
public class DeviceBindReceiver extends DeviceAdminReceiver {

	@Override
	public CharSequence onDisableRequested(Context context, Intent intent) {
		Intent unbindIntent = new Intent(context, DeviceBindAndUnbindActivity.class);
		// The receiver's Context is not an activity, so starting an activity from it needs a new
		// task.
		unbindIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(unbindIntent);
		return "取消激活将解除设备绑定，请先输入密码解除绑定";
	}
}
