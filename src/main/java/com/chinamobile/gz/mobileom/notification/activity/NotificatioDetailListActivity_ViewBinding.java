/*
 * Attaches and clears the ListView field of NotificatioDetailListActivity. The one-argument
 * constructor searches the activity's window decor view, and unbind nulls both the target and its
 * field.
 */
package com.chinamobile.gz.mobileom.notification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class NotificatioDetailListActivity_ViewBinding implements Unbinder {
  private NotificatioDetailListActivity target;

  @UiThread
  public NotificatioDetailListActivity_ViewBinding(NotificatioDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificatioDetailListActivity_ViewBinding(NotificatioDetailListActivity target,
      View source) {
    this.target = target;

    // Fails with an exception if the layout has no notify_detail_list view or that view is not a
    // ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.notify_detail_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificatioDetailListActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
