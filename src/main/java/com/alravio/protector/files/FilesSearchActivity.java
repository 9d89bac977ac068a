/*
 * Search screen for shared files. It looks up a keyword field, back and submit buttons and a pull
 * list, and creates a FilesList with the two-argument constructor, which does not call initStart.
 * Nothing loads until search or refresh is called on filesList. The submit listener holds this
 * activity and can reach that call through the public filesList, keywordInput and file fields.
 */
package com.alravio.protector.files;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.R;
import com.alravio.protector.list.FilesList;
import com.alravio.protector.type.Files;
import com.alravio.protector.widget.FLActivity;

public class FilesSearchActivity extends FLActivity {
	public EditText keywordInput;
	Button backButton,searchButton;
	
	PullToRefreshListView listView;
	
	public FilesList filesList;
	/**
	 * Optional folder that scopes the search. FilesList.search maps null to the root id "0".
	 */
	public Files file=null;
	
	private final String className="FilesSearchActivity";
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG=className;
		setContentView(R.layout.act_files_search);
		
		Intent intent=getIntent();
		if(intent.hasExtra("intent.juyuan.protector.file")){
			file=(Files) intent.getParcelableExtra("intent.juyuan.protector.file");
		}
		
		linkUiVar();
		bindListener();
		
		ensureUi();
	}
	
	public void linkUiVar(){
		backButton=(Button) findViewById(R.id.btn_back);
		searchButton=(Button) findViewById(R.id.btn_sub);
		keywordInput=(EditText) findViewById(R.id.act_keyword);
		
		listView=(PullToRefreshListView) findViewById(R.id.comm_listview);
	}
	
	public void bindListener(){
		backButton.setOnClickListener(new FilesSearchCloseListener(this));
		searchButton.setOnClickListener(new FilesSearchSubmitListener(this));
	}

	public void ensureUi(){
		filesList=new FilesList(listView, mActivity);
	}
}
