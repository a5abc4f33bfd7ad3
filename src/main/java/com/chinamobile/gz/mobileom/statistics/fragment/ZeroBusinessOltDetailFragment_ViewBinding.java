/*
 * Connects ZeroBusinessOltDetailFragment's table field to its layout. The constructor looks up
 * R.id.tableView in the given view and stores it in the fragment, and unbind clears that field and
 * the stored target.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class ZeroBusinessOltDetailFragment_ViewBinding implements Unbinder {
  private ZeroBusinessOltDetailFragment target;

  @UiThread
  public ZeroBusinessOltDetailFragment_ViewBinding(ZeroBusinessOltDetailFragment target,
      View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or is not a FixedHeaderTableView.
    target.tableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'tableView'", FixedHeaderTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroBusinessOltDetailFragment target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableView = null;
  }
}
