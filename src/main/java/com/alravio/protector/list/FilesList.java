/*
 * Paged pull-to-refresh list of the shared files and folders inside one folder, backed by Api
 * calls whose replies go to FilesListCallback. The folder id defaults to "0" and is set by the
 * three-argument constructor or by search. The constructor that takes a folder starts loading
 * through initStart, while the two-argument one waits for search or refresh. Each row is drawn as
 * a folder or a file according to its type field, and each kind gets its own click listener built
 * in ensureUi.
 */
package com.alravio.protector.list;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.MainApplication;
import com.alravio.protector.R;
import com.alravio.protector.api.Api;
import com.alravio.protector.type.Files;
import com.alravio.protector.utils.FileUtils;
import com.alravio.protector.widget.FLActivity;
import com.zalritor.api.CallBack;
import com.zalritor.widget.MSListViewItem;
import com.zalritor.widget.MSListViewParam;
import com.zalritor.widget.MSPullListView;

public class FilesList extends MSPullListView {
	String folderId="0";
	public String keyword=null;
	
	private MainApplication app;
	
	/**
	 * Reset to false at the start of each asyncData.
	 */
	public boolean loading=false;
	
	CallBack callback = new FilesListCallback(this);
	
	private final String className="FilesList";
	
	private View.OnClickListener fileClickListener;
	private View.OnClickListener folderClickListener;
	
	public FilesList(PullToRefreshListView lv,Activity act) {
		super(lv, 2, act);
		app=((FLActivity)act).mApp;
	}
	
	public FilesList(PullToRefreshListView lv,Activity act,Files folder) {
		super(lv, 2, act);
		app=((FLActivity)act).mApp;
		if(folder!=null){
			// Stored as a string, so id 15 becomes "15".
			folderId=folder.id+"";
		}
		initStart();
	}

	public static MainApplication getApp(FilesList fl){
		return fl.app;
	}

	/**
	 * A null folder searches from the root id "0". A null kw returns to plain listing.
	 */
	public void search(String kw,Files folder){
		keyword=kw;
		if(folder!=null){
			folderId=folder.id+"";
		}else{
			folderId="0";
		}
		refreshStart();
	}
	
	public void refresh(){
		refreshStart();
	}
	
	public void refreshData(){
		mLVIsList.clear();
		refreshFinish();
	}
	
	public void ensureUi(){
		// Twenty items per request, set before super.ensureUi runs.
		this.mPerpage=20;
		super.ensureUi();
		
		fileClickListener=new FilesItemClickListener(this);
		folderClickListener=new FilesListItemClickListener(this);
	}

	
	public MSListViewItem matchListItem(Object item,int position){
		MSListViewItem ret=null;
		if(item instanceof Files){
			Files res=(Files) item;
			// Type "0" marks a folder. Any other value is drawn as a file with size, uploader and
			// a local-status label. res.type must be non-null for this test.
			if(res.type.equals("0")){
				ret=new MSListViewItem(position,mActivity,R.layout.item_folder_list,folderClickListener);
				ret.add(new MSListViewParam(R.id.list_title,res.fname,true));
			}else{
				ret=new MSListViewItem(position,mActivity,R.layout.item_file_list,fileClickListener);
				ret.add(new MSListViewParam(R.id.file_name,res.fname,true));
				String info="大小："+res.size+"\n上传："+res.userName+"      "+res.createTime;
				ret.add(new MSListViewParam(R.id.list_info,info,true));
				// Uses the same position and fileType test as FilesViewActivity.updateFileStatus,
				// so the row label agrees with the detail screen.
				if(FileUtils.isFileExist(res.position,res.fileType)){
					ret.add(new MSListViewParam(R.id.act_v_status,"已下载",true));
				}else{
					ret.add(new MSListViewParam(R.id.act_v_status,"未下载",true));
				}
			}
		}
		
		return ret;
	}
	
	
	public void asyncData(){
		Log.e(className, "asyncData");
		loading=false;
		((FLActivity)mActivity).showLoadingLayout("努力加载……");

		// The keyword search is scoped to folderId as well.
		if(keyword!=null){
			new Api(callback,app).searchSharedFiles(page,mPerpage,keyword,folderId);
		}else{
			new Api(callback,app).getSharedFilesList(page,mPerpage,folderId);
		}
		
	}
}
