/*
 * Holds the settings for one view in a row and writes them onto that view when the row is built.
 * apply sets the value, visibility, tag and click listener, and for async images starts a
 * background fetch whose result a main-looper Handler hands back to the view.
 */
package com.zalritor.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The value of one view in a row: a String is its text, an Integer a drawable resource, null
 * leaves it as it is. With isImgAsync the value is the default image and the picture at the URL
 * given as item tag replaces it once loaded.
 */
public class MSListViewParam {

	int viewId;
	private Object value;
	private boolean visible;
	private Object itemTag = null;
	private View.OnClickListener onClickListener = null;

	public boolean isImgAsync = false;

	public MSListViewParam(int viewId, Object value, boolean visible) {
		this.viewId = viewId;
		this.value = value;
		this.visible = visible;
	}

	public void setItemTag(Object tag) {
		this.itemTag = tag;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}

	/**
	 * A String value needs a TextView and an Integer is taken as a resource id; any other value
	 * type changes nothing here.
	 */
	void apply(View v) {
		if (value instanceof String) {
			((TextView) v).setText((String) value);
		} else if (value instanceof Integer) {
			if (v instanceof ImageView) {
				((ImageView) v).setImageResource((Integer) value);
			} else {
				v.setBackgroundResource((Integer) value);
			}
		}
		// Hidden views use GONE, so they also give up their space in the row.
		v.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (itemTag != null) {
			v.setTag(itemTag);
		}
		if (onClickListener != null) {
			v.setOnClickListener(onClickListener);
		}
		// Needs an ImageView and a String item tag; the value applied above is what shows until
		// the fetch lands.
		if (isImgAsync) {
			loadImage((ImageView) v, (String) itemTag);
		}
	}

	/**
	 * Fetches the picture on a background thread and sets it on the main thread. A failed fetch
	 * leaves the default image.
	 */
	private static void loadImage(final ImageView v, final String url) {
		// Views may be touched only on the main thread, so the bitmap is posted back through a
		// Handler on the main looper.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = conn.getInputStream();
					final Bitmap bmp = BitmapFactory.decodeStream(in);
					in.close();
					conn.disconnect();
					if (bmp != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								v.setImageBitmap(bmp);
							}
						});
					}
				} catch (Exception e) {
					Log.e("MSListViewParam", "image load failed: " + url, e);
				}
			}
		}.start();
	}
}
