/*
 * Notice tab. It builds a NoticeList with no keyword on its list view and wires the search button
 * to a listener holding this activity. Each resume announces the tab by broadcasting the showtag
 * action with tag type 1, then re-enables the search button.
 */
package com.alravio.protector.tab;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.R;
import com.alravio.protector.list.NoticeList;
import com.alravio.protector.widget.FLTabActivity;

public class TabNoticeActivity extends FLTabActivity {

	public Button searchButton;
	PullToRefreshListView listView;

	NoticeList noticeList;

	private final String className = "TabNoticeActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = className;
		this.setContentView(R.layout.tab_notice);

		this.linkUiVar();
		this.bindListener();
		this.ensureUi();

	}

	@Override
	public void linkUiVar() {
		this.searchButton = (Button) this
				.findViewById(R.id.back);
		this.listView = (PullToRefreshListView) this
				.findViewById(R.id.noticsearch_linstview);
	}

	@Override
	public void bindListener() {
		this.searchButton.setOnClickListener(new TabNoticeSearchListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		//广播当前标签类型
		Intent intent = new Intent().setAction("android.juyuan.action.showtag");
		// 1 marks the notice tab. The homework tab sends 2 with the same action and extra.
		intent.putExtra("intent.juyuan.protector.tag.type", 1);
		this.sendBroadcast(intent);

		if (this.searchButton != null) {
			this.searchButton.setEnabled(true);
		}
	}

	@Override
	public void ensureUi() {
		// Built once from onCreate through ensureUi. Without a keyword, each load asks for the
		// plain notice list rather than a search.
		this.noticeList = new NoticeList(
			this.listView,mActivity);

	}
}
