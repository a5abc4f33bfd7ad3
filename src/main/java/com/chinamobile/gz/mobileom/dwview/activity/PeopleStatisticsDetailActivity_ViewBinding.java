/*
 * Binds the three view fields of PeopleStatisticsDetailActivity, including the area-type label, by
 * the ids of the layout shared with the list screen, and nulls them on unbind. Any lookup fails
 * with the field's name when the view is missing or of another type.
 */
package com.chinamobile.gz.mobileom.dwview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class PeopleStatisticsDetailActivity_ViewBinding implements Unbinder {
    private PeopleStatisticsDetailActivity target;

    @UiThread
    public PeopleStatisticsDetailActivity_ViewBinding(PeopleStatisticsDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeopleStatisticsDetailActivity_ViewBinding(PeopleStatisticsDetailActivity target, View source) {
        this.target = target;

        target.mSpArea = Utils.findRequiredViewAsType(source, R.id.activity_peoplestatistics_area_sp, "field 'mSpArea'", Spinner.class);
        target.mLvDatas = Utils.findRequiredViewAsType(source, R.id.activity_peoplestatistics_list, "field 'mLvDatas'", ListView.class);
        // The label must exist in the shared layout; a missing view fails here rather than when
        // setText is called.
        target.mTvAreatype = Utils.findRequiredViewAsType(source, R.id.activity_peoplestatistics_area_type, "field 'mTvAreatype'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PeopleStatisticsDetailActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSpArea = null;
        target.mLvDatas = null;
        target.mTvAreatype = null;
    }
}
