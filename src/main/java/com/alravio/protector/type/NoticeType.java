/*
 * Notice record that can travel between components inside an Intent or Bundle. writeToParcel and
 * the Parcel constructor must agree on field order. The static CREATOR, which Android looks up by
 * that exact name, rebuilds instances through the constructor.
 */
package com.alravio.protector.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalritor.utils.MsStringUtils;
import com.zalritor.utils.ParcelUtils;

/**
 * Every field travels through the Parcel as a string, with msgId written first.
 */
public class NoticeType implements Parcelable{
	/**
	 * Leaves msgId at 0 and every string null.
	 */
	public NoticeType() {
	}
	/**
	 * Reads in the same order writeToParcel writes; msgId is parsed back to an int.
	 */
	public NoticeType(Parcel in) {
		this.msgId = MsStringUtils.str2int(ParcelUtils.readStringFromParcel(in));
		this.subject = ParcelUtils.readStringFromParcel(in);
		this.sender = ParcelUtils.readStringFromParcel(in);
		this.sendTime = ParcelUtils.readStringFromParcel(in);
		this.content = ParcelUtils.readStringFromParcel(in);
		this.pubUserPosition = ParcelUtils.readStringFromParcel(in);
		this.pubUserRoleType = ParcelUtils.readStringFromParcel(in);
	}
	/**
	 * Written as its decimal string, so for example 42 travels as "42" and str2int turns it back
	 * into 42.
	 */
	public int msgId = 0;
	public String subject = null;
	public String sender = null;
	public String sendTime = null;
	public String content = null;
	public String pubUserPosition = null;
	public String pubUserRoleType = null;
	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Changing this order needs the same change in the Parcel constructor.
		ParcelUtils.writeStringToParcel(dest, String.valueOf(msgId));
		ParcelUtils.writeStringToParcel(dest, subject);
		ParcelUtils.writeStringToParcel(dest, sender);
		ParcelUtils.writeStringToParcel(dest, sendTime);
		ParcelUtils.writeStringToParcel(dest, content);
		ParcelUtils.writeStringToParcel(dest, pubUserPosition);
		ParcelUtils.writeStringToParcel(dest, pubUserRoleType);
	}
	public static final Parcelable.Creator<NoticeType> CREATOR = new NoticeTypeCreator();
}
