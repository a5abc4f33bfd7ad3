/*
 * Connects OltAlarmCountyFragment's tableView field to the layout view and disconnects it,
 * following the ButterKnife Unbinder contract. The constructor looks up the required view by id
 * and fails if it is absent or of the wrong type.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class OltAlarmCountyFragment_ViewBinding implements Unbinder {
  private OltAlarmCountyFragment target;

  @UiThread
  public OltAlarmCountyFragment_ViewBinding(OltAlarmCountyFragment target, View source) {
    this.target = target;

    target.tableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'tableView'", FixedHeaderTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OltAlarmCountyFragment target = this.target;
    // A second unbind finds target cleared and throws, so release happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableView = null;
  }
}
