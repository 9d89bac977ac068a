/*
 * Base activity for the app's screens. onCreate casts the shared application and registers the
 * loading, tips and overview layout IDs with CActivity. Image picking goes from BuildImageDialog,
 * which stores a CallBack, to the camera or gallery intent and back to onActivityResult. There the
 * image is resampled into one shared temp file on external storage and passed to the callback,
 * which is then cleared. gotoMainOrBind routes to the main or binding screen from a stored
 * preference and the device-admin state.
 */
package com.alravio.protector.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.alravio.protector.Main2Activity;
import com.alravio.protector.MainActivity;
import com.alravio.protector.MainApplication;
import com.alravio.protector.R;
import com.alravio.protector.bind.DeviceBindActivity;
import com.alravio.protector.bind.DeviceBindReceiver;
import com.zalritor.api.CallBack;
import com.zalritor.utils.ImageUtils;
import com.zalritor.utils.NotificationsUtil;
import com.zalritor.widget.CActivity;

import java.io.File;
import java.io.FileOutputStream;

public abstract class FLActivity extends CActivity {

	/**
	 * Set in onCreate from the inherited mainApp, so it is null before onCreate runs.
	 */
	public MainApplication mApp;

	/**
	 * nullString sets this to false just before it finishes the activity.
	 */
	public boolean isRegisteredReceiver = true;
	/**
	 * Set by BuildImageDialog and used by onActivityResult; it is cleared only after a RESULT_OK
	 * result.
	 */
	CallBack callBack = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApp = (MainApplication) mainApp;
		super.setLlayoutOverViewRsID(R.id.llayout_overview);
		super.setLoadingLayoutRsID(R.layout.layout_loading);
		super.setTipsLayoutRsID(R.layout.layout_tips);
	}

	@Override
	protected void onResume() {
		Log.e("MSActivity", "OnResume() : " + this.getClass().getName());
		super.onResume();
	}

	/**
	 * Returns null and logs when the launching intent has no extra under key.
	 */
	public String getExtraString(String key) {
		String result = null;
		if (getIntent().hasExtra(key)) {
			result = getIntent().getStringExtra(key);
		} else {
			Log.e(TAG, "not exsit for key:" + key);
		}
		return result;
	}

	/**
	 * Returns true after finishing the activity when value is null or empty, so callers should
	 * return at once on true.
	 */
	public boolean nullString(String value) {
		if (TextUtils.isEmpty(value)) {
			Log.e(TAG, "need not null value");
			isRegisteredReceiver = false;
			finish();
			return true;
		}
		return false;
	}

	@Override
	public void startCameraIntent() {
		// The camera writes to tmp_upload.jpg, the path that onActivityResult reads for request
		// code 990.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						"tmp_upload.jpg")));
		startActivityForResult(intent, 990);
	}

	@Override
	public void startGalleryIntent() {
		try {
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.setType("image/*");
			// Request code 991 sends the picked content URI to the gallery branch of
			// onActivityResult.
			startActivityForResult(i, 991);
		} catch (Exception e) {
		}
	}

	public void BuildImageDialog(Context context, CallBack callBack) {
		this.callBack = callBack;
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle("什么方式上传图片呢?");
		builder.setPositiveButton("拍照上传", new CameraPickListener(this));
		builder.setNegativeButton("相册选择", new GalleryPickListener(this));
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		// A cancelled or failed pick leaves callBack set, because the clear further down runs only
		// inside this branch.
		if (resultCode == Activity.RESULT_OK) {
			String imgpath = null;
			Bitmap bmp = null;

			try {

				switch (requestCode) {
				case 990: // 拍照上传
					imgpath = Environment.getExternalStorageDirectory()
							+ "/tmp_upload.jpg";
					// Source and target are the same path, so the capture is resampled in place.
					ImageUtils.resampleImageAndSaveToNewLocation(imgpath, imgpath);
					bmp = BitmapFactory.decodeFile(imgpath);
					if (callBack != null) {
						callBack.setExtra(bmp);
						callBack.onSuccess(imgpath);
					}
					break;
				case 991: // 从相册上传
					Uri mImageCaptureUri = intent.getData();

					String scheme = mImageCaptureUri.getScheme();
					String path = mImageCaptureUri.getPath();

					// A file URI gives its path directly, a content URI is looked up through the
					// MediaStore DATA column, and any other scheme keeps getPath().
					if (scheme.equals("file")) {
						path = mImageCaptureUri.getPath();
					} else if (scheme.equals("content")) {

						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(
								mImageCaptureUri, proj, null, null, null);
						try {
							int column_index = cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							path = cursor.getString(column_index);
						} finally {
							cursor.close();
						}
					}

					// With no path the user sees a toast and the callback gets neither onSuccess
					// nor onFailure.
					if (!TextUtils.isEmpty(path)) {
						imgpath = Environment.getExternalStorageDirectory()
								+ "/tmp_upload.jpg";
						// The gallery image is resampled into the same temp file as camera shots,
						// so the callback always receives that one path.
						ImageUtils
								.resampleImageAndSaveToNewLocation(path, imgpath);
						bmp = BitmapFactory.decodeFile(imgpath);
						if (callBack != null) {
							callBack.setExtra(bmp);
							callBack.onSuccess(imgpath);
						}
					} else {
						NotificationsUtil.ToastMessage(getBaseContext(),
								"无法读入图片");
					}

					break;
				}
			} catch (Exception ex) {
				// Errors are logged and reported to the callback through onFailure.
				ex.printStackTrace();
				// Any exception in either branch reaches the callback as onFailure.
				if (callBack != null) {
					callBack.onFailure("无法读入图片");
				}
			}

			// Cleared so a later result cannot reach a callback from an earlier dialog.
			callBack = null;
		}
	}

	/**
	 * Overwrites the shared temp file with PNG data; the quality value 100 has no effect for PNG,
	 * and write errors are ignored.
	 */
	public void saveBitmap(Bitmap b) {
		File file = new File(Environment.getExternalStorageDirectory(),
				"tmp_upload.jpg");
		try (FileOutputStream fout = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, fout);
			fout.flush();
		} catch (Exception e) {
		}
	}

	public void showProgress(String title, String msg) {
		showProgressDialog(title, msg);
	}

	@Override
	public void dismissProgress() {
		dismissProgressDialog();
	}

	public void showError(String detail) {
		showAlert(detail);
	}

	public void gotoMainOrBind() {
		DevicePolicyManager policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		// 判断是否有管理员激活
		ComponentName adminReceiver = new ComponentName(mActivity,
				DeviceBindReceiver.class);
		boolean adminActive = policyManager.isAdminActive(adminReceiver);
		Intent intent = null;
		// The main screen opens only when the stored flag is true and DeviceBindReceiver is an
		// active device admin; otherwise the binding screen opens.
		if (mApp.getPref().getBoolean("local.device.admin.enabled", false)
				&& adminActive) {
			intent = new Intent();
			if(mApp.isUsingWoshouhu){
				intent.setClass(mActivity, Main2Activity.class);
			}else{
				intent.setClass(mActivity, MainActivity.class);
			}
		} else {
			intent = new Intent();
			intent.setClass(mActivity, DeviceBindActivity.class);
		}
		mActivity.startActivity(intent);
	}
}
