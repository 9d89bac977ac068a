/*
 * Paged pull-to-refresh list of downloadable apps, built on MSPullListView. asyncData requests a
 * page from Api, by keyword or by type, and passes AppsListCallBack for the reply. handleResponse
 * parses the JSON into AppResponse items and replaces or extends mDataList depending on
 * actionType. matchListItem turns each item into a row whose button state comes from
 * AppUtils.checkAppStatus. setStatus changes a row's status and download count in place.
 */
package com.alravio.protector.list;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.MainApplication;
import com.alravio.protector.R;
import com.alravio.protector.api.Api;
import com.alravio.protector.type.AppResponse;
import com.alravio.protector.utils.AppUtils;
import com.alravio.protector.widget.FLActivity;
import com.zalritor.api.CallBack;
import com.zalritor.utils.MsStringUtils;
import com.zalritor.widget.MSListViewItem;
import com.zalritor.widget.MSListViewParam;
import com.zalritor.widget.MSPullListView;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppsList extends MSPullListView{
	
	/**
	 * Passed as the type argument of getAppList when no keyword is set. searchbyKeyword leaves it
	 * untouched.
	 */
	private String searchType=null;
	/**
	 * When non-null, asyncData searches by it instead of listing by type. searchbytype resets it
	 * to null.
	 */
	public String keyword=null;
	
	private MainApplication app;
	
	CallBack callback = new AppsListCallBack(this);
	
	private final String className="AppsList";
	
	private View.OnClickListener itemClickListener;
	 
	public AppsList(PullToRefreshListView lv,Activity act) {
		super(lv, 2, act);
		app=((FLActivity)act).mApp;
	}

	public static MainApplication getApp(AppsList al){
		return al.app;
	}

	public static String getSearchType(AppsList al){
		return al.searchType;
	}

	public void searchbyKeyword(String kw){
		keyword=kw;
		refreshStart();
	}
	
	public void searchbytype(String st){
		searchType=st;
		keyword=null;
		refreshStart();
	}
	
	public void refresh(){
		refreshStart();
	}
	
	public void refreshData(){
		// Clears only the row list and leaves mDataList as it is.
		mLVIsList.clear();
		
		refreshFinish();
	}
	
	public void ensureUi(){
		// Ten items per request, set before super.ensureUi runs.
		this.mPerpage=10;
		super.ensureUi();
		
		itemClickListener=new AppsListItemClickListener(this);
		
	}
	
	/**
	 * index is a position in mDataList and must be in range. download_count is kept as a string,
	 * so with countInc "41" becomes "42".
	 */
	public void setStatus(int index,int code,boolean countInc){
		AppResponse res=(AppResponse)mDataList.get(index);
		res.status=code;
		if(countInc){
			res.download_count=""+(MsStringUtils.str2int(res.download_count)+1);
		}
	}
	
	public MSListViewItem matchListItem(Object item,int position){
		MSListViewItem ret=null;
		if(item instanceof AppResponse){
			AppResponse res=(AppResponse) item;
			ret=new MSListViewItem(position,mActivity,R.layout.item_apps_list,itemClickListener);
			MSListViewParam param=new MSListViewParam(R.id.app_list_icon,R.drawable.bg_apps_default_icon,true);
			// Without an icon path the default drawable stays. With one, the image URL goes into
			// the tag and the image loads asynchronously.
			if(!TextUtils.isEmpty(res.icon)){
				param.isImgAsync=true;
				param.setItemTag(Api.getImageUrl(res.icon));
				Log.e(className, "set itemtag:"+Api.getImageUrl(res.icon));
			}
			ret.add(param);
			
			ret.add(new MSListViewParam(R.id.list_title,res.title,true));
			
			String size=MsStringUtils.byteFormat(res.size);
			String info="大小："+size+"     下载："+res.download_count+"次\n"+res.create_time;
			ret.add(new MSListViewParam(R.id.list_info,info,true));
			
			// The last argument is true unless res.status is -1. The switch below maps the codes
			// to labels: 0 download, 1 downloaded and install, 2 open, 3 update, 4 downloading.
			int status=AppUtils.checkAppStatus(mContext,res.packageName,res.version,res.status!=-1);
			Log.e(className, "got 1 status:"+status);
			// A row that setStatus marked 4 keeps the downloading label unless the check reports
			// 1. For example, check 0 with res.status 4 shows downloading, and check 1 shows
			// install.
			if(status!=1&&res.status==4){
				status=4;
			}
			
			Log.e(className, "got 2 status:"+status);

			MSListViewParam paramBtn=new MSListViewParam(R.id.app_list_button,null,true);
			// The tag carries the status code, and the listener receives the same status, item and
			// position.
			paramBtn.setItemTag(status);
			paramBtn.setOnClickListener(new AppsListButtonClickListener(this,status,res,position));
			ret.add(paramBtn);

			
			// Codes outside 0 to 4 add no icon or labels to the row.
			switch(status){
			case 0:
				ret.add(new MSListViewParam(R.id.app_list_ico,R.drawable.btn_apps_download,true));
				ret.add(new MSListViewParam(R.id.app_list_bt,"下载",true));
				ret.add(new MSListViewParam(R.id.app_list_bt_s,"点击下载",false));
				break;
			case 1:
				ret.add(new MSListViewParam(R.id.app_list_ico,R.drawable.btn_apps_install,true));
				ret.add(new MSListViewParam(R.id.app_list_bt,"己下载",false));
				ret.add(new MSListViewParam(R.id.app_list_bt_s,"点击安装",true));
				break;
			case 2:
				ret.add(new MSListViewParam(R.id.app_list_ico,R.drawable.btn_apps_open,true));
				ret.add(new MSListViewParam(R.id.app_list_bt,"打开",true));
				ret.add(new MSListViewParam(R.id.app_list_bt_s,"点击打开",false));
				break;
			case 3:
				ret.add(new MSListViewParam(R.id.app_list_ico,R.drawable.btn_apps_update,true));
				ret.add(new MSListViewParam(R.id.app_list_bt,"更新",true));
				ret.add(new MSListViewParam(R.id.app_list_bt_s,"点击下载",false));
				break;
			case 4:
				ret.add(new MSListViewParam(R.id.app_list_ico,R.drawable.btn_apps_install,true));
				ret.add(new MSListViewParam(R.id.app_list_bt,"下载中",false));
				ret.add(new MSListViewParam(R.id.app_list_bt_s,"下载中",true));
				break;
			}
			
		}
		
		return ret;
	}
	
	public void asyncData(){
		Log.e(className, "asyncData");
		((FLActivity)mActivity).showLoadingLayout("努力加载……");
		
		// The keyword takes precedence over searchType. page and mPerpage come from the
		// MSPullListView state.
		if(keyword!=null){
			new Api(callback,app).searchApp(page,mPerpage,"0",keyword);
		}else{
			new Api(callback,app).getAppList(page,mPerpage,"0",searchType);
		}
		
	}
	
	public static void handleResponse(AppsList al,String respStr){
		Gson gson = new Gson();
		
		Type type=new AppsListTypeToken(al).getType();
		
		ArrayList<AppResponse> results = null;
		
		try{
		    // A parse failure leaves results null. The lists are then still cleared for actions 1
		    // and 2, nothing is appended, and execution still reaches setFinish.
		    results = gson.fromJson(respStr, type);
		}
		catch(JsonSyntaxException e){
			e.printStackTrace();
			results=null;
		}
		
		// Cases 1 and 2 have no break and continue into case 3. Any other actionType leaves both
		// lists alone and discards the results.
		switch(al.actionType){
		case 1:
		case 2:
			//先清空，再追加解析结果
			al.mLVIsList.clear();
			al.mDataList.clear();
		case 3:
			if(results!=null){
				al.mDataList.addAll(results);
			}
			break;
		}
		// Reached after both a successful and a failed parse, ending the load and the overlay
		// shown in asyncData.
		al.setFinish();
		((FLActivity)al.mActivity).dismissLoadingLayout();
	}

}
