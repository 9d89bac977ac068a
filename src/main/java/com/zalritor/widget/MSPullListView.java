/*
 * A pull sets actionType and page, then calls the subclass's asyncData, which loads data into
 * mDataList and reports back with setFinish or setFinish(false). setFinish appends rows through
 * matchListItem and tells the adapter, which serves the cached row views. The constructor wires
 * the list at once, so the PullToRefreshListView must be ready when it is built.
 */
package com.zalritor.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalritor.utils.NotificationsUtil;

import java.util.ArrayList;

/**
 * Paged list on a PullToRefreshListView. mDataList holds the loaded items and mLVIsList the rows
 * built from them, index for index. Mode 1 only pulls down to refresh; mode 2 also pulls up for
 * the next page.
 */
public abstract class MSPullListView {

	public Activity mActivity;
	public Context mContext;
	private PullToRefreshListView mListView;
	private int mode;

	public ArrayList<Object> mDataList = new ArrayList<Object>();
	public ArrayList<MSListViewItem> mLVIsList = new ArrayList<MSListViewItem>();

	public int page = 1;
	public int mPerpage = 10;
	/**
	 * 1 first load, 2 refresh, 3 next page.
	 */
	public int actionType = 1;

	private BaseAdapter adapter;

	public MSPullListView(PullToRefreshListView lv, int mode, Activity act) {
		this.mListView = lv;
		this.mode = mode;
		this.mActivity = act;
		this.mContext = act;
		ensureUi();
	}

	/**
	 * Subclasses set mPerpage and then call this.
	 */
	public void ensureUi() {
		// Any mode other than 2 gives pull-down only, so nextStart can run only in mode 2.
		mListView.setMode(mode == 2 ? Mode.BOTH : Mode.PULL_FROM_START);
		mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshStart();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				nextStart();
			}
		});
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return mLVIsList.size();
			}

			@Override
			public Object getItem(int position) {
				return mLVIsList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is ignored; each item returns its own cached view, so rows are never
				// recycled between positions.
				return mLVIsList.get(position).getView(parent);
			}
		};
		mListView.getRefreshableView().setAdapter(adapter);
	}

	public void initStart() {
		actionType = 1;
		page = 1;
		asyncData();
	}

	public void refreshStart() {
		actionType = 2;
		page = 1;
		asyncData();
	}

	private void nextStart() {
		actionType = 3;
		// page is raised before the request so asyncData reads the page it should fetch; a failure
		// lowers it again.
		page = page + 1;
		asyncData();
	}

	/**
	 * Data has arrived: builds the missing rows, shows them and ends the pull.
	 */
	public void setFinish() {
		refreshFinish();
		mListView.onRefreshComplete();
	}

	/**
	 * The request failed: ends the pull, and a failed next page takes page back.
	 */
	public void setFinish(boolean success) {
		// Example: a pull-up from page 2 makes page 3, and on failure it drops back to 2, so the
		// next pull asks for 3 again; failed first loads and refreshes keep page 1.
		if (!success && actionType == 3) {
			page = page - 1;
		}
		mListView.onRefreshComplete();
	}

	/**
	 * Builds a row for every item in mDataList that mLVIsList does not yet have, and shows them.
	 */
	public void refreshFinish() {
		// Starts at the count of built rows, so 10 rows and 20 items builds rows 10 to 19 only; a
		// refresh that replaces mDataList must clear mLVIsList too, or the old rows stay.
		for (int i = mLVIsList.size(); i < mDataList.size(); i++) {
			mLVIsList.add(matchListItem(mDataList.get(i), i));
		}
		adapter.notifyDataSetChanged();
	}

	public void showMessage(String msg) {
		NotificationsUtil.ToastMessage(mContext, msg);
	}

	public abstract MSListViewItem matchListItem(Object item, int position);

	public abstract void asyncData();
}
