/*
 * Apps tab. It builds the apps list, asks Api for app categories and turns the JSON answer into a
 * row of sort buttons whose selection filters the list. Choosing a button deselects the previous
 * one and calls searchbytype with that button's tag. ensureUi registers two broadcast receivers,
 * one for DownloadManager download completion and one for an app-list refresh action, and
 * onDestroy unregisters them. onResume refreshes the list and re-enables the search button.
 */
package com.alravio.protector.tab;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.R;
import com.alravio.protector.api.Api;
import com.alravio.protector.list.AppsList;
import com.alravio.protector.type.AppType;
import com.alravio.protector.widget.FLTabActivity;
import com.zalritor.api.CallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TabAppsActivity extends FLTabActivity {

	public Button searchButton;
	PullToRefreshListView listView;

	public AppsList appsList;

	LinearLayout sortContainer;

	private final String className = "TabAppsActivity";

	/**
	 * At most one sort button is selected at a time. It is null until the first category button is
	 * chosen.
	 */
	Button selectedSortButton = null;

	/**
	 * Kept so onDestroy can unregister them. Each stays null, and is skipped there, if ensureUi
	 * never ran.
	 */
	private BroadcastReceiver downloadReceiver = null;
	private BroadcastReceiver refreshReceiver = null;
	
	CallBack categoryCallBack = new AppsCategoryCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = className;
		setContentView(R.layout.tab_apps);

		this.linkUiVar();
		this.bindListener();
		this.ensureUi();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (this.downloadReceiver != null) {
			this.unregisterReceiver(this.downloadReceiver);
		}
		if (this.refreshReceiver != null) {
			this.unregisterReceiver(this.refreshReceiver);
		}
	}

	@Override
	public void linkUiVar() {
		this.searchButton = (Button) this
				.findViewById(R.id.back);
		this.listView = (PullToRefreshListView) this
				.findViewById(R.id.apps_list);
		this.sortContainer = (LinearLayout) this
				.findViewById(R.id.app_sort_layout);
	}

	@Override
	public void bindListener() {
		this.searchButton.setOnClickListener(new TabAppsSearchListener(this));
	}

	@Override
	public void ensureUi() {
		// An existing list is reused if ensureUi runs again.
		if (this.appsList == null) {
			this.appsList = new AppsList(
					this.listView, mActivity);
		}
		
		// This layout stays visible until populateSortButtons dismisses it.
		this.showLoadingLayout("正在加载分类……");
		
		// The answer goes to categoryCallBack, which was built with this activity.
		new Api(this.categoryCallBack,this.mApp).getAppType();
		
		this.downloadReceiver = new TabAppsDownloadReceiver(this);
		this.registerReceiver(
				this.downloadReceiver,
				new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		
		this.refreshReceiver = new TabAppsRefreshReceiver(this);
		this.registerReceiver(
				this.refreshReceiver,
				new IntentFilter("android.juyuan.action.refresh.applist"));
	}
	
	public void selectedSort(Button button) {
		if (this.selectedSortButton != null) {
			this.selectedSortButton.setSelected(false);
		}
		this.selectedSortButton = button;
		this.selectedSortButton.setSelected(true);
		
		// The tag must be a String or this cast throws. populateSortButtons stores
		// AppType.getType() in it.
		String type = (String)button.getTag();
		// The selection state changes even when the list does not exist yet.
		if (this.appsList != null) {
			this.appsList.searchbytype(type);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (this.appsList != null) {
			this.appsList.refreshData();
		}

		if (this.searchButton != null) {
			this.searchButton.setEnabled(true);
		}
	}

	/**
	 * Takes the activity as a parameter, so code that only holds a reference to it can build the
	 * buttons from the category JSON.
	 */
	public static void populateSortButtons (TabAppsActivity activity,String resultString) {
		Gson gson = new Gson();
		Type listType = new AppTypeListToken(activity).getType();
		// Dismissed before parsing, so the loading layout goes away even when the JSON is
		// malformed and no buttons are added.
		activity.dismissLoadingLayout();
		try {
			ArrayList<AppType> typeObjectList = gson.fromJson(resultString, listType);
			// An empty or null answer reads as no categories.
			if (typeObjectList == null) {
				typeObjectList = new ArrayList<AppType>();
			}
			// With no categories, one 全部 entry with id 0 and level 1 is added, so the loop below
			// always makes at least one button.
			if (typeObjectList.isEmpty()) {
				AppType all = new AppType();
				all.id = 0;
				all.title = "全部";
				all.level = 1;
				typeObjectList.add(all);
			}
			for (int i = 0;i < typeObjectList.size();i++) {
				Button appButton = new Button(activity.mContext);

				appButton.setTextAppearance(
					activity.mContext,
					R.style.AppsSortButtonText);
				
				appButton.setBackgroundResource(R.drawable.bg_apps_sort_button);
				appButton.setShadowLayer(0, 0, 0, 0);
				float density = activity.getMetricsDensity();
				// 80 by 44 dp converted to pixels. At density 2.0 each button is 160 by 88 px, and
				// the int cast drops any fraction.
				LinearLayout.LayoutParams para = new LinearLayout.LayoutParams((int)(80.0f*density),(int)(44.0f*density));
				appButton.setLayoutParams(para);
				appButton.setText(typeObjectList.get(i).title);
				appButton.setTag(typeObjectList.get(i).getType());
				appButton.setOnClickListener(new SortButtonClickListener(activity));
				
				activity.sortContainer.addView(appButton);
				// The first button is selected right away, and through selectedSort this also
				// loads the list for its category.
				if (i == 0) {
					activity.selectedSort(appButton);
				}
			}
		} catch (JsonSyntaxException e) {
			// Malformed JSON only prints the stack trace. fromJson fails before any button is
			// added, so the container is left as it was.
			e.printStackTrace();
		}
	}
}
