/*
 * Search screen for apps. onCreate sets the layout, finds the views and then attaches the
 * listeners, in that order. The back button gets AppsSearchCloseListener and the search button
 * gets AppsSearchSubmitListener, and both hold this activity. searchInput, listView and appsList
 * are public and reachable from those listeners.
 */
package com.alravio.protector.apps;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.R;
import com.alravio.protector.list.AppsList;
import com.alravio.protector.widget.FLActivity;

/**
 * Search screen for apps. The list is built by AppsSearchSubmitListener on the first search.
 */
public class AppsSearchActivity extends FLActivity {
	public EditText searchInput;
	Button backButton,searchButton;
	
	public PullToRefreshListView listView;
	
	/**
	 * null means no search has been submitted yet on this screen, so users of this field must
	 * check for null.
	 */
	public AppsList appsList=null;
	
	private final String className="AppsSearchActivity";
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG=className;
		setContentView(R.layout.act_apps_search);
		
		// linkUiVar must run before bindListener, which calls setOnClickListener on the buttons
		// found here.
		linkUiVar();
		bindListener();
		
		ensureUi();
	}
	
	public void linkUiVar(){
		backButton=(Button) findViewById(R.id.btn_back);
		searchButton=(Button) findViewById(R.id.btn_sub);
		searchInput=(EditText) findViewById(R.id.act_keyword);
		
		listView=(PullToRefreshListView) findViewById(R.id.comm_listview);
	}
	
	public void bindListener(){
		backButton.setOnClickListener(new AppsSearchCloseListener(this));
		searchButton.setOnClickListener(new AppsSearchSubmitListener(this));
	}

	public void ensureUi(){
		// Nothing loads here: the list is built and searched once a keyword is submitted.
	}
}
