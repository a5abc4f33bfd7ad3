/*
 * Binds the three views of LineTopicActivity: it looks each one up by id, casts it to the field's
 * type and stores it in the activity's field. Unbind clears those fields again.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class LineTopicActivity_ViewBinding implements Unbinder {
    private LineTopicActivity target;

    @UiThread
    public LineTopicActivity_ViewBinding(LineTopicActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set, or
        // the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LineTopicActivity_ViewBinding(LineTopicActivity target, View source) {
        this.target = target;

        target.bocoTlNetviewGxRt = Utils.findRequiredViewAsType(source, R.id.boco_tl_netview_gx_rt, "field 'bocoTlNetviewGxRt'", TabLayout.class);
        target.bocoVpNetviewGxRt = Utils.findRequiredViewAsType(source, R.id.boco_vp_netview_gx_rt, "field 'bocoVpNetviewGxRt'", ViewPager.class);
        target.bocoTableNet = Utils.findRequiredViewAsType(source, R.id.boco_table_net, "field 'bocoTableNet'", FixedHeaderTableView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LineTopicActivity target = this.target;
        // A second unbind call throws. The target is dropped before the fields are cleared, so
        // this binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bocoTlNetviewGxRt = null;
        target.bocoVpNetviewGxRt = null;
        target.bocoTableNet = null;
    }
}
