/*
 * Builds the tabbed main screen. Each of the five tabs hosts its own activity, started through an
 * Intent, under a fixed tag and a Chinese label.
 */
package com.alravio.protector;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.alravio.protector.tab.TabAboutUsActivity;
import com.alravio.protector.tab.TabAppsActivity;
import com.alravio.protector.tab.TabFilesActivity;
import com.alravio.protector.tab.TabHomeWorkActivity;
import com.alravio.protector.tab.TabNoticeActivity;

/**
 * Main screen: one tab each for notices, homework, files, apps and about.
 */
public class MainActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TabHost tabHost = this.getTabHost();
		// The order of these calls is the order of the tabs, and the first one added, notices, is
		// the one shown when the screen opens.
		this.addTab(tabHost, "notice", "通知", TabNoticeActivity.class);
		this.addTab(tabHost, "homework", "作业", TabHomeWorkActivity.class);
		this.addTab(tabHost, "files", "文件", TabFilesActivity.class);
		this.addTab(tabHost, "apps", "应用", TabAppsActivity.class);
		this.addTab(tabHost, "about", "关于", TabAboutUsActivity.class);
	}

	/**
	 * The tag identifies the tab inside the TabHost and the label is its visible text. The content
	 * is an Intent for tabClass, so each tab runs as a separate activity.
	 */
	private void addTab(TabHost tabHost, String tag, String label, Class<?> tabClass) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(label)
				.setContent(new Intent(this, tabClass)));
	}
}
