/*
 * Loads notices page by page into a pull-to-refresh list and renders each NoticeType as a row.
 * asyncData shows a loading layout and calls Api's notice search when keyword is set, or the plain
 * notice list otherwise, with NoticeListCallback as the receiver. matchListItem picks the icon and
 * tag from the publisher role and the stored read flags, and adds extra params to the first and
 * last rows.
 */
package com.alravio.protector.list;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.MainApplication;
import com.alravio.protector.R;
import com.alravio.protector.api.Api;
import com.alravio.protector.type.NoticeType;
import com.alravio.protector.utils.FlagUtils;
import com.alravio.protector.widget.FLActivity;
import com.zalritor.api.CallBack;
import com.zalritor.utils.MsStringUtils;
import com.zalritor.widget.MSListViewItem;
import com.zalritor.widget.MSListViewParam;
import com.zalritor.widget.MSPullListView;

public class NoticeList extends MSPullListView {

	private final String logTag = "NoticeListView";
	private MainApplication app;
	
	private View.OnClickListener itemClickListener;

	/**
	 * Null selects the plain list. A non-null value makes every load a search.
	 */
	public String keyword = null;
	
	CallBack callBack = new NoticeListCallback(this);

	public NoticeList(
			PullToRefreshListView listView, Activity activity) {
		super(listView, 2, activity);
		this.app = ((FLActivity)activity).mApp;
		this.initStart();
	}
	
	public NoticeList(
			PullToRefreshListView listView, Activity activity,String keyword) {
		super(listView, 2, activity);
		this.app = ((FLActivity)activity).mApp;
		this.keyword = keyword;
		this.initStart();
	}

	public static MainApplication getApp(NoticeList list) {
		return list.app;
	}

	@Override
	public void ensureUi() {
		// Ten per page, set before super.ensureUi. asyncData passes it along with the page number.
		this.mPerpage = 10;
		super.ensureUi();
		
		this.itemClickListener = new NoticeItemClickListener(this);
	}
	
	public void refresh () {
		this.refreshStart();
	}
	
	public void refreshData () {
		this.mLVIsList.clear();
		this.refreshFinish();
	}
	
	/**
	 * 当刷新数据时,UI会通过这个方法转换数据
	 */
	public MSListViewItem matchListItem (Object item,int position) {
		MSListViewItem itemObject = null;
		if (item instanceof NoticeType) {
			NoticeType notice = (NoticeType)item;

			itemObject = new MSListViewItem(
				position,
				this.mActivity,
				R.layout.item_notice_list,this.itemClickListener);
			
			// These defaults apply to any role other than "2" or "3": such a notice gets the other
			// icon, but its tag still reads 校. pubUserRoleType must be non-null or equals throws.
			int resTitleIcon = R.drawable.bg_notice_icon_other;
			String msgType = "校";
			
			if (notice.pubUserRoleType.equals("2")) {
				resTitleIcon = R.drawable.bg_notice_icon_school;
				msgType = "校";
			} else if (notice.pubUserRoleType.equals("3")) {
				resTitleIcon = R.drawable.bg_notice_icon_class;
				msgType = "班";
			}
			
			// The read flag replaces the role icon but leaves the tag unchanged.
			if (FlagUtils.inFlags("local.notice.readflag",notice.msgId,this.app.getPref())) {
				resTitleIcon = R.drawable.bg_notice_icon_read;
			}
			
			itemObject.add(new MSListViewParam(R.id.icon,resTitleIcon,true));
			itemObject.add(new MSListViewParam(R.id.tag,msgType,true));
			// Position 0, or anything below it, gets an extra line_top param with a null value and
			// a false flag.
			if (position <= 0) {
				itemObject.add(new MSListViewParam(
						R.id.line_top,null,false));
			}
			
			// Last-row test: with 10 items in mDataList, position 9 gets line_bottom and
			// noticelist_separate. An empty mDataList makes the bound -1, so any position passes.
			if(position >= this.mDataList.size() - 1){
				itemObject.add(new MSListViewParam(
						R.id.line_bottom,null,false));
				
				itemObject.add(new MSListViewParam(
						R.id.noticelist_separate, null, true));
			}  
			
			itemObject.add(new MSListViewParam(
					R.id.title,notice.subject,true));
			// Joins the publisher position and the sender with two spaces.
			itemObject.add(
					new MSListViewParam(
						R.id.user_name,
						notice.pubUserPosition + "  " + notice.sender,true));	
			itemObject.add(
					new MSListViewParam(
						R.id.time,
						MsStringUtils.timeToString2(notice.sendTime),true));
		}
		
		// Null for any item that is not a NoticeType.
		return itemObject;
	}

	@Override
	public void asyncData() {
		Log.e(this.logTag, "asyncData");
		((FLActivity)this.mActivity).showLoadingLayout("努力加载……");
		if(this.keyword != null){
			// Unlike HomeWorkList, the page number and page size go as ints rather than as a
			// computed offset.
			new Api(this.callBack,this.app).searchNotice(this.page, this.mPerpage, this.keyword, "0");
		}else {
			new Api(this.callBack,this.app).getNoticeList(this.page, this.mPerpage, "0");
		}
	}
}
