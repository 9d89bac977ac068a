/*
 * Files tab. It links a pull-to-refresh view, hands it to a FilesList with a null keyword, and
 * wires the search button to a listener that gets this activity. Every resume refreshes the list
 * and re-enables the search button.
 */
package com.alravio.protector.tab;

import android.os.Bundle;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alravio.protector.R;
import com.alravio.protector.list.FilesList;
import com.alravio.protector.widget.FLTabActivity;

public class TabFilesActivity extends FLTabActivity {

	public Button searchButton;
	PullToRefreshListView listView;

	FilesList filesList;

	private final String className = "TabFilesActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = className;
		setContentView(R.layout.tab_files);

		this.linkUiVar();
		this.bindListener();
		this.ensureUi();
	}

	@Override
	public void linkUiVar() {
		this.searchButton = (Button) this
				.findViewById(R.id.back);
		this.listView = (PullToRefreshListView) this
				.findViewById(R.id.files_list);
	}

	@Override
	public void bindListener() {
		this.searchButton.setOnClickListener(new TabFilesSearchListener(this));
	}

	@Override
	public void ensureUi() {
		// A null keyword is passed. Each call to ensureUi builds a new FilesList that replaces the
		// earlier one.
		this.filesList = new FilesList(
				this.listView,mActivity,null);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// refreshData runs on every return to this tab, not only on the first show.
		if (this.filesList != null) {
			this.filesList.refreshData();
		}

		if (this.searchButton != null) {
			// The search button is re-enabled on each resume.
			this.searchButton.setEnabled(true);
		}
	}
}
