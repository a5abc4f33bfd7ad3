package com.chinamobile.gz.mobileom.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import com.welrarix.table.view.FixedMultipleHeaderTableView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

/**
 * Binder returned by ButterKnife.bind for LittleTimesFragment (what the annotation processor would write for its
 * @BindView fields). It sets the fields on bind and clears them on unbind.
 */
public class LittleTimesFragment_ViewBinding implements Unbinder {
  private LittleTimesFragment target;

  @UiThread
  public LittleTimesFragment_ViewBinding(LittleTimesFragment target, View source) {
    this.target = target;

    target.tableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'tableView'", FixedMultipleHeaderTableView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LittleTimesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableView = null;
    target.parentLayout = null;
  }
}
