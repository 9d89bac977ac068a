/*
 * Carries one app record that Gson can fill from JSON and that Android can pass between components
 * as a Parcelable. The Parcel constructor and writeToParcel form a pair: every field crosses the
 * parcel as a string, numbers included, and both sides must read and write in the same order.
 * AppResponseCreator, held in CREATOR, calls that constructor when a parcel is unpacked.
 */
package com.alravio.protector.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zalritor.utils.MsStringUtils;
import com.zalritor.utils.ParcelUtils;

public class AppResponse implements Parcelable {

	public int id = 0;
	public String title = null;
	public String version = null;
	/**
	 * The JSON key is "package", which is a Java keyword, so the field has another name and the
	 * annotation maps it back.
	 */
	@SerializedName("package")
	public String packageName = null;
	public String icon = null;
	public long size = 0;
	public String author = null;
	public String download_count = null;
	public String create_time = null;
	public String content = null;
	public String packageUrl = null;
	public String update_time = null;
	public String cover = null;
	/**
	 * status is not written to the parcel, so a copy read back from one holds -1.
	 */
	public int status = -1;

	public AppResponse() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes, which is not the field order:
	 * download_count comes before icon, and update_time comes before packageUrl.
	 */
	public AppResponse(Parcel in) {
		this.id = MsStringUtils.str2int(ParcelUtils.readStringFromParcel(in));
		this.title = ParcelUtils.readStringFromParcel(in);
		this.version = ParcelUtils.readStringFromParcel(in);
		this.packageName = ParcelUtils.readStringFromParcel(in);
		this.download_count = ParcelUtils.readStringFromParcel(in);
		this.icon = ParcelUtils.readStringFromParcel(in);
		this.size = MsStringUtils.str2long(ParcelUtils.readStringFromParcel(in));
		this.author = ParcelUtils.readStringFromParcel(in);
		this.create_time = ParcelUtils.readStringFromParcel(in);
		this.content = ParcelUtils.readStringFromParcel(in);
		this.update_time = ParcelUtils.readStringFromParcel(in);
		this.packageUrl = ParcelUtils.readStringFromParcel(in);
		this.cover = ParcelUtils.readStringFromParcel(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeStringToParcel(dest, String.valueOf(id));
		ParcelUtils.writeStringToParcel(dest, title);
		ParcelUtils.writeStringToParcel(dest, version);
		ParcelUtils.writeStringToParcel(dest, packageName);
		ParcelUtils.writeStringToParcel(dest, download_count);
		ParcelUtils.writeStringToParcel(dest, icon);

		ParcelUtils.writeStringToParcel(dest, String.valueOf(size));
		ParcelUtils.writeStringToParcel(dest, author);
		ParcelUtils.writeStringToParcel(dest, create_time);
		ParcelUtils.writeStringToParcel(dest, content);
		ParcelUtils.writeStringToParcel(dest, update_time);
		ParcelUtils.writeStringToParcel(dest, packageUrl);
		ParcelUtils.writeStringToParcel(dest, cover);
	}

	public static final Parcelable.Creator<AppResponse> CREATOR = new AppResponseCreator();
}
