/*
 * Shrinks a picture file by a power-of-two factor and writes it as JPEG at quality 90. A
 * bounds-only decode reads the size without pixels, the loop picks the factor, and a second decode
 * with that factor loads the smaller bitmap.
 */
package com.zalritor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Longest side, in pixels, that a resampled picture may keep.
	 */
	private static final int MAX_SIDE = 800;

	/**
	 * Decodes the picture at from, halving it until its longest side is at most MAX_SIDE, and
	 * writes it to to as JPEG. from and to may be the same file.
	 */
	public static void resampleImageAndSaveToNewLocation(String from, String to)
			throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(from, options);
		int sample = 1;
		// Example: 3000x2000 gives 3000, 1500, 750 for sample 1, 2, 4, so sample ends at 4.
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bmp = BitmapFactory.decodeFile(from, options);
		if (bmp == null) {
			throw new IOException("cannot decode " + from);
		}
		FileOutputStream out = new FileOutputStream(to);
		try {
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		bmp.recycle();
	}
}
