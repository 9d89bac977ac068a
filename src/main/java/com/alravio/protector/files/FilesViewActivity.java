/*
 * Shows one shared file's details and an action button whose meaning depends on whether a local
 * copy exists. onCreate reads the Files parcel and looks up the views. ensureUi then fills the
 * text, calls updateFileStatus to set actionState and the labels, and registers a
 * FilesViewDownloadReceiver for DownloadManager completion broadcasts, which onDestroy
 * unregisters. The action listener and the receiver both hold this activity and share actionState,
 * statusText, actionButton and the downloadId kept through the static accessors.
 */
package com.alravio.protector.files;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alravio.protector.R;
import com.alravio.protector.type.Files;
import com.alravio.protector.utils.FileUtils;
import com.alravio.protector.widget.FLActivity;

import java.io.File;

public class FilesViewActivity extends FLActivity {
	ScrollView contentScroll;
	Button backButton;
	public Button actionButton;
	TextView nameText,infoText;
	private TextView hintText;
	public TextView statusText;
	ImageView icon;
	
	public Files file=null;
	
	private final String className="FilesViewActivity";
	
	/**
	 * Only 1 and 3 are assigned in this class, both in updateFileStatus.
	 */
	public int actionState=1;//1：下载，3：打开
	private boolean downloaded=false;
	
	private BroadcastReceiver downloadReceiver=null;
	/**
	 * Id of a DownloadManager request. It stays 0 until setDownloadId stores one and is read back
	 * through getDownloadId.
	 */
	private long downloadId = 0;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG=className;
		setContentView(R.layout.act_file_view);
		
		Intent intent=getIntent();
		if(intent.hasExtra("intent.juyuan.protector.file")){
			file=(Files) intent.getParcelableExtra("intent.juyuan.protector.file");
		}
		
		linkUiVar();
		bindListener();
		
		ensureUi();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The receiver is created only in ensureUi, so this check covers a destroy that happens
		// before it exists.
		if(downloadReceiver!=null){
			unregisterReceiver(downloadReceiver);
		}
	}

	public void linkUiVar(){
		contentScroll=(ScrollView) findViewById(R.id.act_content);
		
		backButton=(Button) findViewById(R.id.btn_back);
		actionButton=(Button) findViewById(R.id.act_v_action);
		statusText=(TextView) findViewById(R.id.act_v_status);
		nameText=(TextView) findViewById(R.id.file_name);
		
		infoText=(TextView) findViewById(R.id.list_info);
		hintText=(TextView) findViewById(R.id.act_v_hint);
		icon=(ImageView) findViewById(R.id.act_v_icon);
	}
	
	public void bindListener(){
		backButton.setOnClickListener(new FilesViewCloseListener(this));
		actionButton.setOnClickListener(new FilesViewActionListener(this));
	}
	
	public void ensureUi(){
		// The content stays hidden while the fields and status are filled and is shown once they
		// are set.
		contentScroll.setVisibility(View.GONE);
		
		nameText.setText(file.fname);
		String info="大小："+file.size+"\n上传："+file.userName+"      "+file.createTime;		
		infoText.setText(info);
		
		hintText.setText("");
		
		updateFileStatus();
		
		contentScroll.setVisibility(View.VISIBLE);
		
		
		downloadReceiver = new FilesViewDownloadReceiver(this);
		registerReceiver(downloadReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
	
	public void updateFileStatus(){
		// FileUtils decides from the file's position and fileType, not its name. Calling this
		// again after a download flips actionState to 3 and changes the labels.
		downloaded=FileUtils.isFileExist(file.position,file.fileType);
		if(downloaded){
			actionState=3;
			statusText.setText("己下载");
			actionButton.setText("点击查看");

		}else{
			actionState=1;
			statusText.setText("未下载");
			actionButton.setText("点击下载");
		}
	}
	
	public static Intent getAllIntent(File file) {
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(android.content.Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(file);
		i.setDataAndType(uri, "*/*");
		return i;
	}

	/**
	 * Static accessors for the private downloadId, for classes that hold only the activity
	 * reference.
	 */
	public static long getDownloadId(FilesViewActivity activity) {
		return activity.downloadId;
	}

	public static void setDownloadId(FilesViewActivity activity,long downloadId) {
		activity.downloadId = downloadId;
	}
}
