/*
 * Pass-through to Parcel's own string write and read; reads must follow the order of the writes.
 */
package com.zalritor.utils;

import android.os.Parcel;

/**
 * Strings in and out of a Parcel; a null string comes back as null.
 */
public class ParcelUtils {

	public static void writeStringToParcel(Parcel dest, String s) {
		dest.writeString(s);
	}

	public static String readStringFromParcel(Parcel in) {
		return in.readString();
	}
}
