/*
 * Binds the two view fields of KaohestatisticsActivity to views found by id and clears them on
 * unbind; each lookup fails with the field's name when the view is missing or of another type.
 */
package com.chinamobile.gz.mobileom.dwview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class KaohestatisticsActivity_ViewBinding implements Unbinder {
    private KaohestatisticsActivity target;

    @UiThread
    public KaohestatisticsActivity_ViewBinding(KaohestatisticsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KaohestatisticsActivity_ViewBinding(KaohestatisticsActivity target, View source) {
        this.target = target;

        target.mSpArea = Utils.findRequiredViewAsType(source, R.id.activity_kaohestatistics_area_sp, "field 'mSpArea'", Spinner.class);
        target.mLvDatas = Utils.findRequiredViewAsType(source, R.id.activity_kaohestatistics_list, "field 'mLvDatas'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KaohestatisticsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpArea = null;
        target.mLvDatas = null;
    }
}
