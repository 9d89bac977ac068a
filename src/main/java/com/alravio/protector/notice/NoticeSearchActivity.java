/*
 * Notice search screen. onCreate inflates the layout, looks up two buttons, the keyword field and
 * the list view, and attaches close and search listeners that each receive this activity. ensureUi
 * does nothing here.
 */
package com.alravio.protector.notice;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.R;
import com.alravio.protector.list.NoticeList;
import com.alravio.protector.widget.FLActivity;

public class NoticeSearchActivity extends FLActivity {

	/**
	 * Public so classes holding this activity can reach the list view, the keyword field and
	 * noticeList. Nothing in this class assigns noticeList, so it stays null until set from
	 * outside.
	 */
	public PullToRefreshListView listView;
	
	public NoticeList noticeList;
	
	public EditText keywordEdit;
	
	Button searchButton;
	Button backButton;
	
	private final String className = "NoticeSearchActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = className;
		setContentView(R.layout.act_notice_search);

		// The lookups need setContentView to have run, and bindListener needs the linked buttons,
		// so this order must hold.
		this.linkUiVar();
		this.bindListener();
		this.ensureUi();
	}

	@Override
	public void linkUiVar() {
		backButton = (Button)this.findViewById(R.id.button_search);
		searchButton = (Button)this.findViewById(R.id.back);
		keywordEdit = (EditText)this.findViewById(R.id.noticesearch_keyword);
		listView = (PullToRefreshListView) this
				.findViewById(R.id.noticsearch_linstview);
	}

	@Override
	public void bindListener() {
		backButton.setOnClickListener(new NoticeSearchCloseListener(this));
		searchButton.setOnClickListener(new NoticeSearchClickListener(this));
	}

	@Override
	public void ensureUi() {
	}

}
