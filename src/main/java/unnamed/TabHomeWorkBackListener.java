package unnamed;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.homework.HomeWorkSearchActivity;
import com.alravio.protector.tab.TabHomeWorkActivity;

public final class TabHomeWorkBackListener implements View.OnClickListener {
    final TabHomeWorkActivity activity;

    public TabHomeWorkBackListener(TabHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.backButton.setEnabled(false);
        Intent myIntent = new Intent();
        myIntent.setClass(activity.mActivity, HomeWorkSearchActivity.class);
        activity.mActivity.startActivity(myIntent);
    }
}
