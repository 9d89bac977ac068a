/*
 * Backs NoticeType.CREATOR: createFromParcel delegates to the Parcel constructor, and newArray
 * returns an array of nulls of the given size.
 */
package com.alravio.protector.type;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds NoticeType through its Parcel constructor, for use as NoticeType.CREATOR.
 */
class NoticeTypeCreator implements Parcelable.Creator<NoticeType> {
	@Override
	public NoticeType createFromParcel(Parcel source) {
		return new NoticeType(source);
	}
	@Override
	public NoticeType[] newArray(int size) {
		return new NoticeType[size];
	}
}
