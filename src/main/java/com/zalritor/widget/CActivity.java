/*
 * Shared activity base that keeps references to the application and to itself and gives subclasses
 * toasts, alerts, a progress dialog and a loading cover. The cover is inflated once and then moved
 * in and out of its container, so repeated shows reuse one view and its text. The empty methods
 * are hooks; the base runs none of them itself.
 */
package com.zalritor.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alravio.protector.R;
import com.zalritor.utils.NotificationsUtil;

/**
 * Base of every screen. The loading layout is laid over the view whose id is set with
 * setLlayoutOverViewRsID; that view is looked up when loading is first shown, because the
 * subclass sets its content view only after onCreate here has run.
 */
public abstract class CActivity extends Activity {

	public Application mainApp;
	public Activity mActivity;
	public Context mContext;
	public String TAG = "CActivity";

	/**
	 * These ids start at 0, so showLoadingLayout needs the container and layout ids set before its
	 * first call.
	 */
	private int llayoutOverViewRsID = 0;
	private int loadingLayoutRsID = 0;
	private int tipsLayoutRsID = 0;

	/**
	 * Kept after dismissal so the next show reuses it instead of inflating again.
	 */
	private View loadingView = null;
	private ProgressDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainApp = getApplication();
		mActivity = this;
		mContext = this;
	}

	public void setLlayoutOverViewRsID(int id) {
		this.llayoutOverViewRsID = id;
	}

	public void setLoadingLayoutRsID(int id) {
		this.loadingLayoutRsID = id;
	}

	public void setTipsLayoutRsID(int id) {
		this.tipsLayoutRsID = id;
	}

	/**
	 * Adds the loading layout as the last child of the overview view, so it covers the content.
	 * Calling it again while it is shown only changes the text.
	 */
	public void showLoadingLayout(String text) {
		ViewGroup overview = (ViewGroup) findViewById(llayoutOverViewRsID);
		if (loadingView == null) {
			// attachToRoot false gives the view layout params from the container without adding it
			// yet; adding happens below.
			loadingView = getLayoutInflater().inflate(loadingLayoutRsID, overview, false);
		}
		((TextView) loadingView.findViewById(R.id.loading_text)).setText(text);
		// A view may have only one parent, so it is taken out of any other container before being
		// added to this one.
		if (loadingView.getParent() != overview) {
			if (loadingView.getParent() != null) {
				((ViewGroup) loadingView.getParent()).removeView(loadingView);
			}
			overview.addView(loadingView);
		}
	}

	public void dismissLoadingLayout() {
		if (loadingView != null && loadingView.getParent() != null) {
			((ViewGroup) loadingView.getParent()).removeView(loadingView);
		}
	}

	public void showMessage(String msg) {
		NotificationsUtil.ToastMessage(this, msg);
	}

	public void showAlert(String msg) {
		new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("确定", null).show();
	}

	public void showProgressDialog(String title, String msg) {
		// Each call stores the newest dialog; dismissProgressDialog closes only that one and
		// clears the field.
		progressDialog = ProgressDialog.show(this, title, msg);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	// Screens find their views here, then bind their listeners, then fill the screen.
	public void linkUiVar() {
	}

	public void bindListener() {
	}

	public void ensureUi() {
	}

	// FLActivity supplies the image pick and progress behaviour.
	public void startCameraIntent() {
	}

	public void startGalleryIntent() {
	}

	public void dismissProgress() {
	}

	/**
	 * versionName of this package, or "" if the package manager does not know it.
	 */
	public String getVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public float getMetricsDensity() {
		return getResources().getDisplayMetrics().density;
	}

	public void closeKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 hides the keyboard however it was opened; the view only supplies its window
		// token.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Overloads Context.sendBroadcast so a bare action string is wrapped in an Intent with no
	 * extras.
	 */
	public void sendBroadcast(String action) {
		sendBroadcast(new Intent(action));
	}
}
