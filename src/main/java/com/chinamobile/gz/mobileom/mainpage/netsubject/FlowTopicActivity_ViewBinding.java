/*
 * Binds the three views that FlowTopicActivity declares with ButterKnife: the constructor looks
 * each one up by id and assigns it to the activity's field, and unbind clears those fields and may
 * run only once.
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

public class FlowTopicActivity_ViewBinding implements Unbinder {
  private FlowTopicActivity target;

  @UiThread
  public FlowTopicActivity_ViewBinding(FlowTopicActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowTopicActivity_ViewBinding(FlowTopicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.bocoTlNetviewGxRt = Utils.findRequiredViewAsType(source, R.id.boco_tl_netview_gx_rt, "field 'bocoTlNetviewGxRt'", TabLayout.class);
    target.bocoVpNetviewGxRt = Utils.findRequiredViewAsType(source, R.id.boco_vp_netview_gx_rt, "field 'bocoVpNetviewGxRt'", ViewPager.class);
    target.bocoTableNet = Utils.findRequiredViewAsType(source, R.id.boco_table_net, "field 'bocoTableNet'", FixedHeaderTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowTopicActivity target = this.target;
    // The target is cleared before the fields, so any second unbind call fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bocoTlNetviewGxRt = null;
    target.bocoVpNetviewGxRt = null;
    target.bocoTableNet = null;
  }
}
