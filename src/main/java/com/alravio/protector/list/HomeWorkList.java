/*
 * Feeds a pull-to-refresh list with homework rows. asyncData shows a loading layout and sends
 * either a search or a plain list request through Api, with HomeWorkListCallback (built with this
 * list) as the receiver. matchListItem then turns each data object into a row, picking its icon
 * from the subject and from the read flags kept in the app prefs. A non-null keyword makes every
 * load a search. Both constructors take the app from the activity, so the activity must be an
 * FLActivity.
 */
package com.alravio.protector.list;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.MainApplication;
import com.alravio.protector.R;
import com.alravio.protector.api.Api;
import com.alravio.protector.type.HomeWork;
import com.alravio.protector.utils.FlagUtils;
import com.alravio.protector.widget.FLActivity;
import com.zalritor.api.CallBack;
import com.zalritor.utils.MsStringUtils;
import com.zalritor.widget.MSListViewItem;
import com.zalritor.widget.MSListViewParam;
import com.zalritor.widget.MSPullListView;

/**
 * Homework list on a pull-to-refresh view. matchListItem turns each HomeWork into a row and a
 * String, the date of the homework that follows it, into a date row.
 */
public class HomeWorkList extends MSPullListView {

	private final String logTag = "HomeWorkList";
	private MainApplication app;
	
	private View.OnClickListener itemClickListener;
	private View.OnClickListener dateClickListener;

	/**
	 * Null selects the plain list. It is public, and asyncData reads it on each load, so a change
	 * takes effect on the next load.
	 */
	public String keyword = null;
	
	CallBack callBack = new HomeWorkListCallback(this);

	public HomeWorkList(
			PullToRefreshListView listView, Activity activity) {
		super(listView, 1, activity);
		// The cast throws ClassCastException unless the activity is an FLActivity. app is set
		// before initStart, so anything initStart triggers already has it.
		this.app = ((FLActivity)activity).mApp;
		this.initStart();
	}
	
	public HomeWorkList(
			PullToRefreshListView listView, Activity activity,String keyword) {
		super(listView, 1, activity);
		this.app = ((FLActivity)activity).mApp;
		this.keyword = keyword;
		this.initStart();
	}

	/**
	 * Static accessor that gives code holding a list its private app.
	 */
	public static MainApplication getApp(HomeWorkList list) {
		return list.app;
	}

	@Override
	public void ensureUi() {
		// Set before super.ensureUi, so any use of mPerpage there sees 11. asyncData also uses it
		// as the page size and the offset step.
		this.mPerpage = 11;
		super.ensureUi();
		
		// Created after super.ensureUi, each with this list. matchListItem passes these fields to
		// every new row, so rows built before ensureUi would get null listeners.
		this.itemClickListener = new HomeWorkItemClickListener(this);
		this.dateClickListener = new HomeWorkNoOpClickListener(this);
	}

	public void refresh () {
		this.refreshStart();
	}
	
	/**
	 * The items are cleared first, so refreshFinish runs on an empty mLVIsList.
	 */
	public void refreshData () {
		this.mLVIsList.clear();
		this.refreshFinish();
	}
	
	/**
	 * 当刷新数据时,UI会通过这个方法转换数据
	 */
	public MSListViewItem matchListItem (Object item,int position) {
		MSListViewItem itemObject = null;
		if (item instanceof HomeWork) {
			HomeWork homeWork = (HomeWork)item;

			itemObject = new MSListViewItem(
				position,
				this.mActivity,
				R.layout.item_homework_list,this.itemClickListener);
			
			// The art icon is the fallback for any subject not matched below, and the tag then
			// shows msgType as received. msgType must be non-null or equals throws.
			int resTitleIcon = R.drawable.bg_experience_icon_art;
			
			String msgType = homeWork.msgType;
			
			if (msgType.equals("语文")) {
				resTitleIcon = R.drawable.bg_experience_icon_native;
				msgType = "语文";
			}else if (msgType.equals("数学")) {
				resTitleIcon = R.drawable.bg_experience_icon_math;
				msgType = "数学";
			}else if (msgType.equals("英语")) {
				resTitleIcon = R.drawable.bg_experience_icon_eng;
				msgType = "英语";
			}else if (msgType.equals("体育")) {
				resTitleIcon = R.drawable.bg_experience_icon_phy;
				msgType = "体育";
			}
			
			// The read flag wins over the subject icon. For example, a read 数学 item shows
			// bg_homework_icon_read while its tag still reads 数学.
			if (FlagUtils.inFlags("local.homework.readflag",homeWork.msgId,this.app.getPref())) {
				resTitleIcon = R.drawable.bg_homework_icon_read;
			}
			
			itemObject.add(new MSListViewParam(R.id.icon,resTitleIcon,true));
			itemObject.add(new MSListViewParam(R.id.tag,msgType,true));
			itemObject.add(new MSListViewParam(R.id.title,homeWork.subject,true));
			itemObject.add(new MSListViewParam(R.id.user_name,homeWork.sender,true));
			
			itemObject.add(
				new MSListViewParam(
					R.id.time,
					MsStringUtils.timeToString2(homeWork.sendTime),true));
			
		}else if (item instanceof String) {
			// A String item becomes the date row, with the no-op listener.
			itemObject = new MSListViewItem(
				position,
				this.mActivity,
				R.layout.item_homework_date,
				this.dateClickListener);
			
			itemObject.add(new MSListViewParam(R.id.txt_list_more,(String)item, true));
		}else {
			// Items of any other type are only logged, and null is returned for them.
			Log.e(logTag, "error");
		}
		return itemObject;
	}

	@Override
	public void asyncData() {
		Log.e(this.logTag, "asyncData");
		((FLActivity)this.mActivity).showLoadingLayout("努力加载……");
		// A non-null keyword sends a search request. Otherwise the plain homework list is fetched.
		// Either way the request asks for this page's mPerpage date groups.
		String start = String.valueOf((this.page - 1) * this.mPerpage);
		// Example: page 3 with mPerpage 11 gives start "22" and count "11". Page 1 gives start
		// "0".
		if(this.keyword != null){
			new Api(this.callBack,this.app).searchHomework(this.keyword,start,String.valueOf(this.mPerpage));
		}else {
			new Api(this.callBack,this.app).getHomeWorkList(start,String.valueOf(this.mPerpage));
		}
	}
}
