/*
 * Shows one app passed in the launching Intent and drives its single action button. onResume
 * recomputes the status code that picks the button's icon and text. A receiver registered in
 * ensureUi listens for finished downloads. A Runnable polls DownloadManager once a second and
 * passes progress to AppsViewProgressHandler. Other classes reach the private status, download id,
 * status text and info view through the static accessors at the end.
 */
package com.alravio.protector.apps;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravio.protector.R;
import com.alravio.protector.type.AppResponse;
import com.alravio.protector.utils.AppUtils;
import com.alravio.protector.widget.FLActivity;
import com.zalritor.utils.MsStringUtils;

/**
 * Page of one app: title, size, downloads, time and description, with one action button that
 * downloads, installs, opens or updates it as AppUtils.checkAppStatus says.
 */
public class AppsViewActivity extends FLActivity {
	Button backButton;
	View actionButton;
	ImageView actionIcon;
	TextView titleText,infoText,contentText;
	private TextView statusText;
	
	/**
	 * Set from the Intent extra in onCreate. ensureUi reads it straight away, so the launching
	 * Intent must carry the extra.
	 */
	public AppResponse appInfo=null;
	/**
	 * Formatted once in ensureUi from appInfo.size and kept for rewriting the info line.
	 */
	public String fileSize="";
	/**
	 * Set once this page starts a download. The progress query reports only while it is true and
	 * clears it when the download has ended.
	 */
	public boolean allowUpdate=false;
	
	private final String className="AppsViewActivity";
	
	/**
	 * 0 download, 1 downloaded, 2 open, 3 update, from updateFileStatus.
	 */
	private int fileStatus=0;
	/**
	 * DownloadManager id of this page's download. A value of 0 or below makes queryProgress skip
	 * the query, and a failed download resets it to 0.
	 */
	private long downloadId=0;
	
	private BroadcastReceiver downloadReceiver=null;
	private Handler progressHandler=new AppsViewProgressHandler(this);
	/**
	 * Reposts itself every second for the life of the page. It does real work only when
	 * queryProgress's guard lets it through, and onDestroy removes it.
	 */
	private Runnable progressQuery=new Runnable(){
		public void run(){
			queryProgress();
			progressHandler.postDelayed(this, 1000);
		}
	};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG=className;
		setContentView(R.layout.act_app_view);
		
		Intent intent=getIntent();
		if(intent.hasExtra("intent.juyuan.protector.app")){
			appInfo=(AppResponse) intent.getParcelableExtra("intent.juyuan.protector.app");
		}
		
		linkUiVar();
		bindListener();
		
		ensureUi();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// On start and back from the installer, the action follows what is installed now.
		updateFileStatus();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the self-reposting poll so it no longer runs against a destroyed page.
		progressHandler.removeCallbacks(progressQuery);
		// downloadReceiver is null only if ensureUi never reached the registration.
		if(downloadReceiver!=null){
			unregisterReceiver(downloadReceiver);
		}
	}

	public void linkUiVar(){
		backButton=(Button) findViewById(R.id.btn_back);
		actionButton=findViewById(R.id.act_v_action);
		actionIcon=(ImageView) findViewById(R.id.act_v_action_icon);
		statusText=(TextView) findViewById(R.id.act_v_status);
		titleText=(TextView) findViewById(R.id.list_title);
		infoText=(TextView) findViewById(R.id.list_info);
		contentText=(TextView) findViewById(R.id.act_v_content);
	}
	
	public void bindListener(){
		backButton.setOnClickListener(new AppsViewCloseListener(this));
		actionButton.setOnClickListener(new AppsViewActionListener(this));
	}
	
	public void ensureUi(){
		fileSize=MsStringUtils.byteFormat(appInfo.size);
		titleText.setText(appInfo.title);
		// Same text as AppsViewActionListener writes after a download starts.
		infoText.setText("大小："+fileSize+"     下载："+appInfo.download_count+"次\n"+appInfo.update_time);
		contentText.setText(appInfo.content);
		
		// The filter matches any download that completes on the device, not just this page's.
		downloadReceiver=new AppsViewDownloadReceiver(this);
		registerReceiver(downloadReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		// Starts the one-second poll. Until a download starts, queryProgress returns at once each
		// time.
		progressHandler.postDelayed(progressQuery, 1000);
	}
	
	public void updateFileStatus(){
		// checkFile is true, so a downloaded package for this version shows install ahead of
		// update. For example, an older version installed plus the new file on disk gives 1.
		fileStatus=AppUtils.checkAppStatus(mContext, appInfo.packageName, appInfo.version, true);
		switch(fileStatus){
		case 0:
			actionIcon.setImageResource(R.drawable.btn_apps_download);
			statusText.setText("点击下载");
			break;
		case 1:
			actionIcon.setImageResource(R.drawable.btn_apps_install);
			statusText.setText("点击安装");
			break;
		case 2:
			actionIcon.setImageResource(R.drawable.btn_apps_open);
			statusText.setText("点击打开");
			break;
		case 3:
			actionIcon.setImageResource(R.drawable.btn_apps_update);
			statusText.setText("点击更新");
			break;
		}
	}
	
	/**
	 * Sends this page's download percent to the progress handler, -1 when it failed, nothing while
	 * it is 0. A failed download is forgotten, so that the next tap starts a new one.
	 */
	void queryProgress(){
		// Both guards keep the query off until this page has a download running.
		if(!allowUpdate||downloadId<=0){
			return;
		}
		DownloadManager downloadManager=(DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor cur=downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
		// When no row matches the id, nothing is sent and allowUpdate keeps its value, so the poll
		// asks again a second later.
		if(cur.moveToFirst()){
			int status=cur.getInt(cur.getColumnIndex(DownloadManager.COLUMN_STATUS));
			long total=cur.getLong(cur.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			long sofar=cur.getLong(cur.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			// The multiplication is done on longs. For example, 500000 of 2000000 bytes gives
			// 500000*100/2000000 = 25. An unknown or zero total gives 0.
			int percent=total>0?(int)(sofar*100/total):0;
			if(status==DownloadManager.STATUS_FAILED){
				percent=-1;
				downloadId=0;
			}
			// A pending, running or paused download keeps the polling on. Success or failure turns
			// it off, after this last message with the final percent or -1.
			allowUpdate=status!=DownloadManager.STATUS_SUCCESSFUL&&status!=DownloadManager.STATUS_FAILED;
			if(percent!=0){
				// Message what 1 carries the percent as obj for AppsViewProgressHandler.
				progressHandler.obtainMessage(1, percent).sendToTarget();
			}
		}
		cur.close();
	}

	/**
	 * These static accessors let other classes read and change this page's private state without
	 * making the fields themselves public.
	 */
	public static int getFileStatus(AppsViewActivity activity) {
		return activity.fileStatus;
	}

	public static long getDownloadId(AppsViewActivity activity) {
		return activity.downloadId;
	}

	public static void setDownloadId(AppsViewActivity activity,long downloadId) {
		activity.downloadId = downloadId;
	}

	public static TextView getStatusText(AppsViewActivity activity) {
		return activity.statusText;
	}

	public static TextView getInfoView(AppsViewActivity activity) {
		return activity.infoText;
	}
}
