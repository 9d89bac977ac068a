/*
 * Describes one file entry that can be passed between Android components as a Parcelable;
 * FilesCreator, held in CREATOR, rebuilds it through the Parcel constructor. Every field crosses
 * the parcel as a string, id included.
 */
package com.alravio.protector.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalritor.utils.MsStringUtils;
import com.zalritor.utils.ParcelUtils;

public class Files implements Parcelable{
	public Files() {
	}
	/**
	 * Reads fields in the same order writeToParcel writes them; changing only one side misaligns
	 * every field after the change.
	 */
	public Files(Parcel in) {
		this.id = MsStringUtils.str2int(ParcelUtils.readStringFromParcel(in));
		this.fname = ParcelUtils.readStringFromParcel(in);
		this.type = ParcelUtils.readStringFromParcel(in);
		this.position = ParcelUtils.readStringFromParcel(in);
		this.createTime = ParcelUtils.readStringFromParcel(in);
		this.userName=ParcelUtils.readStringFromParcel(in);
		this.size=ParcelUtils.readStringFromParcel(in);
		this.fileType=ParcelUtils.readStringFromParcel(in);
		
	}
	public int id = 0;
	public String fname ;
	public String type ;
	public String position ;
	public String createTime;
	public String userName;
	/**
	 * size is kept as text here, unlike the long in AppResponse.
	 */
	public String size;
	public String fileType;
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeStringToParcel(dest, String.valueOf(id));
		ParcelUtils.writeStringToParcel(dest, fname);
		ParcelUtils.writeStringToParcel(dest, type);
		ParcelUtils.writeStringToParcel(dest, position);
		ParcelUtils.writeStringToParcel(dest, createTime);
		ParcelUtils.writeStringToParcel(dest, userName);
		ParcelUtils.writeStringToParcel(dest, size);
		ParcelUtils.writeStringToParcel(dest, fileType);
	}
	public static final Parcelable.Creator<Files> CREATOR = new FilesCreator();
}
