/*
 * Rebuilds AppResponse objects and arrays when Android unpacks a parcel, handing each parcel to
 * the Parcel constructor.
 */
package com.alravio.protector.type;

import android.os.Parcel;
import android.os.Parcelable;

class AppResponseCreator implements Parcelable.Creator<AppResponse> {

	@Override
	public AppResponse createFromParcel(Parcel source) {
		return new AppResponse(source);
	}

	@Override
	public AppResponse[] newArray(int size) {
		return new AppResponse[size];
	}

}
