/*
 * Tab screens catch the back key and show an exit confirmation dialog instead of closing.
 * Returning true consumes the key, and all other keys go to the inherited handling.
 */
package com.alravio.protector.widget;

import android.app.AlertDialog;
import android.view.KeyEvent;

public abstract class FLTabActivity extends FLActivity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("确定要退出吗?");
			builder.setPositiveButton("确定", new ExitConfirmListener(this));
			builder.setNegativeButton("取消", new ExitCancelListener(this));
			builder.show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
