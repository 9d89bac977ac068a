/*
 * Callback with a required onSuccess and an empty onFailure by default. extra carries a value set
 * by the caller; FLActivity sets the decoded Bitmap there before calling onSuccess.
 */
package com.zalritor.api;

public abstract class CallBack {

	private Object extra = null;
	public int error = 0;

	public abstract void onSuccess(String total);

	public void onFailure(String info) {
	}

	public void setExtra(Object e) {
		extra = e;
	}

	public Object getExtra() {
		return extra;
	}
}
