/*
 * Connects NetWorkTwoActivity's bocoTableNet field to the FixedHeaderTableView with id
 * boco_table_net, searching from the window's decor view when no root is given. unbind clears the
 * field, and a second unbind throws IllegalStateException.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class NetWorkTwoActivity_ViewBinding implements Unbinder {
  private NetWorkTwoActivity target;

  @UiThread
  public NetWorkTwoActivity_ViewBinding(NetWorkTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetWorkTwoActivity_ViewBinding(NetWorkTwoActivity target, View source) {
    this.target = target;

    target.bocoTableNet = Utils.findRequiredViewAsType(source, R.id.boco_table_net, "field 'bocoTableNet'", FixedHeaderTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWorkTwoActivity target = this.target;
    // Because target is nulled below, this check rejects any repeated unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bocoTableNet = null;
  }
}
