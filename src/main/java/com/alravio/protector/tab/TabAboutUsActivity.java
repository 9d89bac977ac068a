/*
 * About tab. ensureUi shows the version text, and four buttons get listeners named for update
 * check, unbind, lock screen on and lock screen off, each given this activity. versionCallBack is
 * public and built with this activity, so other code holding the activity can pass it to a
 * request.
 */
package com.alravio.protector.tab;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.alravio.protector.R;
import com.alravio.protector.widget.FLTabActivity;
import com.zalritor.api.CallBack;

public class TabAboutUsActivity extends FLTabActivity {

	Button checkUpdateButton,unbindButton,lockScreenOnButton,lockScreenOffButton;
	
	TextView versionView;
	
	/**
	 * Filled in ensureUi from getVersion. It is null before that.
	 */
	private String versionText;

	private final String className = "TabAboutUsActivity";

	public CallBack versionCallBack = new AboutUsVersionCallback(this);

	/**
	 * Static accessor for the private versionText. It returns null if called before ensureUi has
	 * run.
	 */
	public static String getAboutVersion(TabAboutUsActivity att) {
		return att.versionText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = className;
		setContentView(R.layout.tab_about_us);

		this.linkUiVar();
		this.bindListener();
		this.ensureUi();
	}
	
	@Override
	public void linkUiVar() {
		this.checkUpdateButton = (Button)this.findViewById(R.id.first_button);
		this.unbindButton = (Button)this.findViewById(R.id.second_button);
		this.lockScreenOnButton = (Button)this.findViewById(R.id.third_button);
		this.lockScreenOffButton = (Button)this.findViewById(R.id.fourth_button);
		this.versionView = (TextView)this.findViewById(R.id.aboutus_version);
	}

	@Override
	public void bindListener() {
		this.checkUpdateButton.setOnClickListener(new AboutUsCheckUpdateListener(this));
		this.unbindButton.setOnClickListener(new UnbindClickListener(this));
		this.lockScreenOnButton.setOnClickListener(new LockScreenOnListener(this));
		this.lockScreenOffButton.setOnClickListener(new LockScreenOffListener(this));
	}

	@Override
	public void ensureUi() {
		// Stored so that getAboutVersion returns the same value the label shows.
		this.versionText = this.getVersion();
		this.versionView.setText("当前版本：v " + this.versionText);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
