/*
 * Builds a row view lazily from a layout and a list of param values, caching it so every later
 * call returns the same view.
 */
package com.zalritor.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One row: a layout and the values for its views. The row's view carries its position as tag, so
 * the click listener can find the item in the list's data.
 */
public class MSListViewItem {

	private int position;
	private Activity activity;
	private int layoutId;
	private View.OnClickListener listener;
	private ArrayList<MSListViewParam> params = new ArrayList<MSListViewParam>();

	/**
	 * Built once on first display and kept, so a picture loaded later lands on this row.
	 */
	private View view = null;

	public MSListViewItem(int position, Activity activity, int layoutId,
			View.OnClickListener listener) {
		this.position = position;
		this.activity = activity;
		this.layoutId = layoutId;
		this.listener = listener;
	}

	public void add(MSListViewParam param) {
		params.add(param);
	}

	public View getView(ViewGroup parent) {
		if (view == null) {
			// parent only supplies layout params and may be null.
			view = activity.getLayoutInflater().inflate(layoutId, parent, false);
			view.setTag(position);
			view.setOnClickListener(listener);
			// Params run in the order they were added, so a later param for the same view id
			// overrides an earlier one's text, visibility or tag.
			for (MSListViewParam param : params) {
				param.apply(view.findViewById(param.viewId));
			}
		}
		return view;
	}
}
