/*
 * Homework tab. It creates a HomeWorkList without a keyword on its list view, so loads fetch the
 * plain homework list, and wires the search button to a listener that gets this activity. Each
 * resume broadcasts the showtag action with tag type 2 and re-enables the search button.
 */
package com.alravio.protector.tab;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.R;
import com.alravio.protector.list.HomeWorkList;
import com.alravio.protector.widget.FLTabActivity;

public class TabHomeWorkActivity extends FLTabActivity {

	public Button searchButton;
	PullToRefreshListView listView;

	HomeWorkList homeWorkList;

	private final String className = "TabHomeWorkActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = className;
		this.setContentView(R.layout.tab_homework);

		this.linkUiVar();
		this.bindListener();
		this.ensureUi();

	}

	@Override
	public void linkUiVar() {
		this.searchButton = (Button) this
				.findViewById(R.id.back);
		this.listView = (PullToRefreshListView) this
				.findViewById(R.id.homework_linstview);
	}

	@Override
	public void bindListener() {
		this.searchButton.setOnClickListener(new TabHomeWorkSearchListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		//广播当前标签类型
		Intent intent = new Intent().setAction("android.juyuan.action.showtag");
		// 2 marks the homework tab. TabNoticeActivity sends 1 with the same action and extra.
		intent.putExtra("intent.juyuan.protector.tag.type", 2);
		this.sendBroadcast(intent);

		if (this.searchButton != null) {
			// The search button is re-enabled on each resume.
			this.searchButton.setEnabled(true);
		}
	}

	@Override
	public void ensureUi() {
		// The two-argument constructor leaves keyword null, so every load is the plain list rather
		// than a search.
		this.homeWorkList = new HomeWorkList(
			this.listView,mActivity);

	}
}
