/*
 * Connects the six view fields of ComplaintWeeklyDetailActivity to views in its layout, and clears
 * them again. The one-argument constructor searches the window's decor view. The two-argument one
 * searches whatever root it is given, looking up each id and casting the view to the field's type.
 * unbind drops the activity reference and nulls all six fields, and it may be called only once.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class ComplaintWeeklyDetailActivity_ViewBinding implements Unbinder {
  private ComplaintWeeklyDetailActivity target;

  @UiThread
  public ComplaintWeeklyDetailActivity_ViewBinding(ComplaintWeeklyDetailActivity target) {
    // Using the decor view as the search root finds ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintWeeklyDetailActivity_ViewBinding(ComplaintWeeklyDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type. The
    // quoted string names the field in that error.
    target.qstslqkImg = Utils.findRequiredViewAsType(source, R.id.qstslqk_img, "field 'qstslqkImg'", ImageView.class);
    target.qstslqkLayout = Utils.findRequiredViewAsType(source, R.id.qstslqk_layout, "field 'qstslqkLayout'", RelativeLayout.class);
    target.qstslqkTableView = Utils.findRequiredViewAsType(source, R.id.qstslqk_tableView, "field 'qstslqkTableView'", FixedHeaderTableView.class);
    target.rjtslqkImg = Utils.findRequiredViewAsType(source, R.id.rjtslqk_img, "field 'rjtslqkImg'", ImageView.class);
    target.rjtslqkLayout = Utils.findRequiredViewAsType(source, R.id.rjtslqk_layout, "field 'rjtslqkLayout'", RelativeLayout.class);
    target.rjtslqkTableView = Utils.findRequiredViewAsType(source, R.id.rjtslqk_tableView, "field 'rjtslqkTableView'", FixedHeaderTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintWeeklyDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields removes the activity's references to the bound views.
    target.qstslqkImg = null;
    target.qstslqkLayout = null;
    target.qstslqkTableView = null;
    target.rjtslqkImg = null;
    target.rjtslqkLayout = null;
    target.rjtslqkTableView = null;
  }
}
