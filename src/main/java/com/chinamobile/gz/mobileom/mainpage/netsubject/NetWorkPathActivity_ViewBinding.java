/*
 * Binds NetWorkPathActivity's views. The constructors find the table and the path canvas by ID
 * under the given root view, which defaults to the window's decor view, and assign them to the
 * activity's fields. unbind nulls both fields and the stored target.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.pathmap.graphics.PathCanvasView;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class NetWorkPathActivity_ViewBinding implements Unbinder {
  private NetWorkPathActivity target;

  @UiThread
  public NetWorkPathActivity_ViewBinding(NetWorkPathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetWorkPathActivity_ViewBinding(NetWorkPathActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, naming the
    // field in the message.
    target.bocoTableNet = Utils.findRequiredViewAsType(source, R.id.boco_table_net, "field 'bocoTableNet'", FixedHeaderTableView.class);
    target.pathCanvas = Utils.findRequiredViewAsType(source, R.id.pathCanvas, "field 'pathCanvas'", PathCanvasView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWorkPathActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bocoTableNet = null;
    target.pathCanvas = null;
  }
}
