/*
 * Shows the contents of one shared folder. onCreate reads an optional Files parcel from the
 * intent, looks up the views, attaches listeners that each receive this activity, and then
 * ensureUi puts the folder name in the title and gives the list view to a FilesList that loads
 * that folder. onResume enables the search button again each time the screen returns to the front.
 */
package com.alravio.protector.files;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.R;
import com.alravio.protector.list.FilesList;
import com.alravio.protector.type.Files;
import com.alravio.protector.widget.FLActivity;

public class FilesListActivity extends FLActivity {
	/**
	 * Folder being browsed. It stays null when the intent lacks the extra, and FilesList then
	 * keeps its default folder id "0".
	 */
	public Files file=null;
	
	Button backButton;
	public Button searchButton;
	private TextView titleText;
	
	PullToRefreshListView listView;
	
	FilesList filesList;
	
	private final String className="FilesListActivity";
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG=className;
		setContentView(R.layout.act_result);
		
		Intent intent=getIntent();
		if(intent.hasExtra("intent.juyuan.protector.file")){
			file=(Files) intent.getParcelableExtra("intent.juyuan.protector.file");
		}
		
		// Must run before bindListener and ensureUi, which use the view fields it fills.
		linkUiVar();
		bindListener();
		
		ensureUi();
	}
	
	public void linkUiVar(){
		backButton=(Button) findViewById(R.id.btn_back);
		searchButton=(Button) findViewById(R.id.btn_sub);
		listView=(PullToRefreshListView) findViewById(R.id.comm_listview);
		titleText=(TextView) findViewById(R.id.act_title);
	}
	
	public void bindListener(){
		backButton.setOnClickListener(new FilesListCloseListener(this));
		searchButton.setOnClickListener(new FilesListSearchListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(searchButton!=null){
			searchButton.setEnabled(true);
		}
	}

	public void ensureUi(){
		if(file!=null){
			if(!TextUtils.isEmpty(file.fname)){
				titleText.setText(file.fname);
			}
		}
		
		// The three-argument constructor calls initStart, so loading of the folder begins here.
		filesList=new FilesList(listView, mActivity,file);
	}
}
