/*
 * Rebuilds HomeWork objects and arrays when Android unpacks a parcel, handing each parcel to the
 * Parcel constructor.
 */
package com.alravio.protector.type;

import android.os.Parcel;
import android.os.Parcelable;

class HomeWorkCreator implements Parcelable.Creator<HomeWork> {
	@Override
	public HomeWork createFromParcel(Parcel source) {
		return new HomeWork(source);
	}
	@Override
	public HomeWork[] newArray(int size) {
		return new HomeWork[size];
	}
}
