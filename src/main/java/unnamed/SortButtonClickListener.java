package unnamed;

import android.view.View;
import android.widget.Button;

import com.alravio.protector.tab.TabAppsActivity;

public final class SortButtonClickListener implements View.OnClickListener {
    final TabAppsActivity activity;

    public SortButtonClickListener(TabAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedSort((Button) v);
    }
}
