package unnamed;

import android.view.View;

import com.alravio.protector.notice.NoticeSearchActivity;

public final class NoticeSearchCloseListener implements
		View.OnClickListener {
	public NoticeSearchCloseListener(NoticeSearchActivity paramNoticeSearchActivity) {
		this.activity = paramNoticeSearchActivity;
	}

	final NoticeSearchActivity activity;

	@Override
	public final void onClick(View paramView) {
		this.activity.mActivity.finish();
	}
}
