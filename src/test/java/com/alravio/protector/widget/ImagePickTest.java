/*
 * Drives the image dialog of NoticeSearchActivity under Robolectric. The test clicks a dialog
 * button, catches the activity started for a result and feeds a result back. It then checks what
 * the CallBack receives. onSuccess stores the path it is given, and getExtra is expected to hold
 * the resampled Bitmap.
 */
package com.alravio.protector.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.alravio.protector.notice.NoticeSearchActivity;
import com.zalritor.api.CallBack;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ImagePickTest {
	/**
	 * Stays null until onSuccess runs. The test resets it before the second pick.
	 */
	String path;
	CallBack cb = new CallBack() {
		public void onSuccess(String p) {
			path = p;
		}
	};
	/**
	 * setup creates, starts and resumes the activity, so it can show a dialog.
	 */
	NoticeSearchActivity a = Robolectric.buildActivity(NoticeSearchActivity.class).setup().get();

	/**
	 * Writes a blank PNG of exactly w by h pixels, so the expected sizes after resampling are
	 * known.
	 */
	static void picture(File f, int w, int h) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	IntentForResult pick(int button) {
		a.BuildImageDialog(a, cb);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// AlertDialog delivers button clicks as a message on the main looper, so the looper must
		// run before the started activity is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivityForResult();
	}

	@Test
	public void pickedPictureIsResampledIntoTmpUpload() throws Exception {
		String tmp = Environment.getExternalStorageDirectory() + "/tmp_upload.jpg";
		File src = new File(a.getCacheDir(), "big.png");
		picture(src, 2000, 1000);

		// The negative button opens the gallery chooser with request code 991.
		IntentForResult r = pick(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Intent.ACTION_GET_CONTENT, r.intent.getAction());
		assertEquals(991, r.requestCode);
		// A cancelled result must not call onSuccess.
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
		assertNull(path);
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
		assertEquals(tmp, path);
		// The 2000 by 1000 source is expected to come back 500 wide, a quarter of its width.
		assertEquals(500, ((Bitmap) cb.getExtra()).getWidth());

		path = null;
		// Robolectric has no media scanner to turn the file:// output into content:// (done
		// below targetSdk 30); from 30 on the platform passes it on as it is
		a.getApplicationInfo().targetSdkVersion = 30;
		// The positive button starts the camera with request code 990.
		r = pick(DialogInterface.BUTTON_POSITIVE);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
		assertEquals(990, r.requestCode);
		// the camera writes its photo where the intent says
		picture(new File(((Uri) r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 600, 1800);
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
		assertEquals(tmp, path);
		// The 600 by 1800 photo is expected to come back 450 high, a quarter of its height, as
		// with the gallery picture.
		assertEquals(450, ((Bitmap) cb.getExtra()).getHeight());
	}
}
