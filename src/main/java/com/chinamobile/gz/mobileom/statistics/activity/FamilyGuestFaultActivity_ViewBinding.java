/*
 * Binds the activity's parent layout and fixed-header table to its fields, and nulls them again on
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * already be set when it runs; a second unbind throws.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import com.welrarix.table.view.FixedHeaderTableView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

/**
 * Binder returned by ButterKnife.bind for FamilyGuestFaultActivity (what the annotation processor would write for its
 * @BindView fields). It sets the fields on bind and clears them on unbind.
 */
public class FamilyGuestFaultActivity_ViewBinding implements Unbinder {
  private FamilyGuestFaultActivity target;

  @UiThread
  public FamilyGuestFaultActivity_ViewBinding(FamilyGuestFaultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyGuestFaultActivity_ViewBinding(FamilyGuestFaultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or holds another view type, and puts the
    // quoted field name in that error.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.tableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'tableView'", FixedHeaderTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyGuestFaultActivity target = this.target;
    // Nulling target first makes any later unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.tableView = null;
  }
}
