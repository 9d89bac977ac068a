/*
 * Opens AppsViewActivity for the tapped row. The row index comes from the view's tag, and that
 * row's AppResponse is passed as an intent extra.
 */
package com.alravio.protector.list;

import android.content.Intent;
import android.view.View;

import com.alravio.protector.apps.AppsViewActivity;
import com.alravio.protector.type.AppResponse;

public final class AppsListItemClickListener implements View.OnClickListener {
    final AppsList list;

    public AppsListItemClickListener(AppsList list) {
        this.list = list;
    }

    @Override
    public final void onClick(View v) {
        // The tag must hold the row's Integer position, since unboxing a null tag throws.
        int position = (Integer) v.getTag();
        AppResponse app = (AppResponse) list.mDataList.get(position);
        Intent myIntent = new Intent();
        myIntent.putExtra("intent.juyuan.protector.app", app);
        myIntent.setClass(list.mActivity, AppsViewActivity.class);
        list.mActivity.startActivity(myIntent);
    }
}
