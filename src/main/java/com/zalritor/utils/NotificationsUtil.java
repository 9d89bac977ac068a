/*
 * Shows a toast with the given text for the short or the long display time on the given context.
 */
package com.zalritor.utils;

import android.content.Context;
import android.widget.Toast;

public class NotificationsUtil {

	public static void ToastMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void ToastLongMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
