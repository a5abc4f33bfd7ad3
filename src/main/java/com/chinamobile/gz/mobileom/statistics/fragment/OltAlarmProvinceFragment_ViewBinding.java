/*
 * Connects OltAlarmProvinceFragment's tableView field to the R.id.tableView view under a given
 * root, and disconnects it again. The constructor looks the view up and fails if it is absent or
 * of another type. unbind nulls the field and works only once.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class OltAlarmProvinceFragment_ViewBinding implements Unbinder {
  private OltAlarmProvinceFragment target;

  @UiThread
  public OltAlarmProvinceFragment_ViewBinding(OltAlarmProvinceFragment target, View source) {
    this.target = target;

    target.tableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'tableView'", FixedHeaderTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OltAlarmProvinceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any second unbind call throw.
    this.target = null;

    target.tableView = null;
  }
}
