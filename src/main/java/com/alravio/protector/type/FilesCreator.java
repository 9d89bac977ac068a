/*
 * Rebuilds Files objects and arrays when Android unpacks a parcel, handing each parcel to the
 * Parcel constructor.
 */
package com.alravio.protector.type;

import android.os.Parcel;
import android.os.Parcelable;

class FilesCreator implements Parcelable.Creator<Files> {
	@Override
	public Files createFromParcel(Parcel source) {
		return new Files(source);
	}
	@Override
	public Files[] newArray(int size) {
		return new Files[size];
	}
}
