/*
 * Search screen for homework. It looks up back and submit buttons, a keyword field and a pull list
 * view, and hands this activity to each listener. ensureUi builds nothing, so homeWorkList stays
 * null here. listView, homeWorkList and keywordInput are public, so the listeners that hold the
 * activity can reach them.
 */
package com.alravio.protector.homework;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.R;
import com.alravio.protector.list.HomeWorkList;
import com.alravio.protector.widget.FLActivity;

public class HomeWorkSearchActivity extends FLActivity {
	Button backButton;
	Button searchButton;
	public EditText keywordInput;
	
	public PullToRefreshListView listView;
	
	public HomeWorkList homeWorkList;
	
	private final String className="HomeWorkSearchActivity";
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG=className;
		setContentView(R.layout.act_homework_search);
		
		linkUiVar();
		bindListener();
		
		ensureUi();
	}
	
	public void linkUiVar(){
		backButton=(Button) findViewById(R.id.btn_back);
		searchButton=(Button) findViewById(R.id.btn_sub);
		keywordInput=(EditText) findViewById(R.id.act_keyword);
		
		// This screen's list is looked up under the gridview id, not comm_listview as in the file
		// screens.
		listView=(PullToRefreshListView) findViewById(R.id.gridview);
	}
	
	public void bindListener(){
		backButton.setOnClickListener(new HomeWorkSearchCloseListener(this));
		searchButton.setOnClickListener(new HomeWorkSearchSubmitListener(this));
	}
	
	public void ensureUi(){

	}
}
