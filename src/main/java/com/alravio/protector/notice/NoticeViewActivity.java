/*
 * Shows one notice taken from the launching intent. ensureUi hides the scroll view and shows the
 * loading layout. It then fills the subject, info line and content from the "noticeType"
 * Parcelable extra, dismisses the loading layout and shows the scroll view again. The back button
 * gets a close listener that holds this activity.
 */
package com.alravio.protector.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alravio.protector.R;
import com.alravio.protector.type.NoticeType;
import com.alravio.protector.widget.FLActivity;
import com.zalritor.api.CallBack;
import com.zalritor.utils.MsStringUtils;

public class NoticeViewActivity extends FLActivity {

	private TextView subjectView;
	private TextView infoView;
	private TextView contentView;

	public ScrollView scrollView;
	
	Button backButton;

	private final String className = "NoticeViewActivity";
	CallBack callBack = new NoticeViewCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = className;
		setContentView(R.layout.act_notice_view);
		// ensureUi writes into the views that linkUiVar finds, so it must come after both earlier
		// steps.
		this.linkUiVar();
		this.bindListener();
		this.ensureUi();
	}

	@Override
	public void linkUiVar() {
		backButton = (Button)this.findViewById(R.id.button_search);
		scrollView = (ScrollView) this.findViewById(R.id.noticeview_scrollview);
		this.subjectView = (TextView) this
				.findViewById(R.id.title);
		this.infoView = (TextView) this.findViewById(R.id.noticeview_info);
		this.contentView = (TextView) this
				.findViewById(R.id.noticeview_content);
	}

	@Override
	public void bindListener() {
		backButton.setOnClickListener(new NoticeViewCloseListener(this));
	}

	@Override
	public void ensureUi() {
		scrollView.setVisibility(View.GONE);
		this.showLoadingLayout("努力加载……");
		// A missing extra gives null. The text views then keep their layout text, but the scroll
		// view is still shown.
		NoticeType notice = (NoticeType) this.getIntent()
				.getParcelableExtra("noticeType");
		if (notice != null) {
			this.subjectView.setText(notice.subject);
			// The info line is the publisher position and sender, then five spaces and the time
			// formatted by MsStringUtils.timeToString2.
			String noticeInfo = "发布：" + notice.pubUserPosition + "  "
					+ notice.sender + "     时间："
					+ MsStringUtils.timeToString2(notice.sendTime);
			this.infoView.setText(noticeInfo);
			this.contentView.setText(notice.content);
		}
		// Reached on both branches, so the loading layout shown above is dismissed whether or not
		// a notice was found.
		this.dismissLoadingLayout();
		scrollView.setVisibility(View.VISIBLE);
	}
}
