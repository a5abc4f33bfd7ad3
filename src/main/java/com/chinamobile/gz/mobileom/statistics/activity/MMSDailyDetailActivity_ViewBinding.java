/*
 * Binds and clears the view fields of MMSDailyDetailActivity. The constructors look up each of the
 * sixteen views by id in the given root and assign them to the activity's package-private fields.
 * Utils.findRequiredViewAsType fails with an exception naming the field when an id is absent or
 * has a different type. unbind may run only once, because it clears the target before nulling
 * every field.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class MMSDailyDetailActivity_ViewBinding implements Unbinder {
  private MMSDailyDetailActivity target;

  @UiThread
  public MMSDailyDetailActivity_ViewBinding(MMSDailyDetailActivity target) {
    // The window's decor view is used as the root, so the lookups cover the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MMSDailyDetailActivity_ViewBinding(MMSDailyDetailActivity target, View source) {
    this.target = target;

    // Assignment order does not matter here, because each lookup is independent and every field is
    // set before the constructor returns.
    target.ywqlLayout = Utils.findRequiredViewAsType(source, R.id.ywql_layout, "field 'ywqlLayout'", RelativeLayout.class);
    target.ywqkTableView = Utils.findRequiredViewAsType(source, R.id.ywqk_tableView, "field 'ywqkTableView'", FixedHeaderTableView.class);
    target.wlyxqkLayout = Utils.findRequiredViewAsType(source, R.id.wlyxqk_layout, "field 'wlyxqkLayout'", RelativeLayout.class);
    target.wlyxqkTableView = Utils.findRequiredViewAsType(source, R.id.wlyxqk_tableView, "field 'wlyxqkTableView'", FixedHeaderTableView.class);
    target.wlcznlLayout = Utils.findRequiredViewAsType(source, R.id.wlcznl_layout, "field 'wlcznlLayout'", RelativeLayout.class);
    target.wlcznlTableView = Utils.findRequiredViewAsType(source, R.id.wlcznl_tableView, "field 'wlcznlTableView'", FixedHeaderTableView.class);
    target.wlkhKpiLayout = Utils.findRequiredViewAsType(source, R.id.wlkh_kpi_layout, "field 'wlkhKpiLayout'", RelativeLayout.class);
    target.wlkhKpiTableView = Utils.findRequiredViewAsType(source, R.id.wlkh_kpi_tableView, "field 'wlkhKpiTableView'", FixedHeaderTableView.class);
    target.hlwckdkFzlylLayout = Utils.findRequiredViewAsType(source, R.id.hlwckdk_fzlyl_layout, "field 'hlwckdkFzlylLayout'", RelativeLayout.class);
    target.hlwckdkFzlylTableView = Utils.findRequiredViewAsType(source, R.id.hlwckdk_fzlyl_tableView, "field 'hlwckdkFzlylTableView'", FixedHeaderTableView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.ywqlImg = Utils.findRequiredViewAsType(source, R.id.ywql_img, "field 'ywqlImg'", ImageView.class);
    target.wlyxqkImg = Utils.findRequiredViewAsType(source, R.id.wlyxqk_img, "field 'wlyxqkImg'", ImageView.class);
    target.wlcznlImg = Utils.findRequiredViewAsType(source, R.id.wlcznl_img, "field 'wlcznlImg'", ImageView.class);
    target.wlkhKpiImg = Utils.findRequiredViewAsType(source, R.id.wlkh_kpi_img, "field 'wlkhKpiImg'", ImageView.class);
    target.hlwckdkFzlylImg = Utils.findRequiredViewAsType(source, R.id.hlwckdk_fzlyl_img, "field 'hlwckdkFzlylImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMSDailyDetailActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.ywqlLayout = null;
    target.ywqkTableView = null;
    target.wlyxqkLayout = null;
    target.wlyxqkTableView = null;
    target.wlcznlLayout = null;
    target.wlcznlTableView = null;
    target.wlkhKpiLayout = null;
    target.wlkhKpiTableView = null;
    target.hlwckdkFzlylLayout = null;
    target.hlwckdkFzlylTableView = null;
    target.parentLayout = null;
    target.ywqlImg = null;
    target.wlyxqkImg = null;
    target.wlcznlImg = null;
    target.wlkhKpiImg = null;
    target.hlwckdkFzlylImg = null;
  }
}
