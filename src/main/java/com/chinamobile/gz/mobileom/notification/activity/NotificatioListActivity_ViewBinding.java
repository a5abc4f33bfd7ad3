/*
 * Attaches and clears the two view fields of NotificatioListActivity: the ListView and the
 * empty-message layout. The one-argument constructor searches the activity's window decor view.
 * unbind nulls the target and both fields, and it throws if called a second time.
 */
package com.chinamobile.gz.mobileom.notification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class NotificatioListActivity_ViewBinding implements Unbinder {
  private NotificatioListActivity target;

  @UiThread
  public NotificatioListActivity_ViewBinding(NotificatioListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificatioListActivity_ViewBinding(NotificatioListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.notify_list, "field 'listView'", ListView.class);
    // Fails with an exception if no_message is missing from the layout or is not a LinearLayout.
    target.noMessagell = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessagell'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificatioListActivity target = this.target;
    // Guards against double unbinding, which would otherwise be a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.noMessagell = null;
  }
}
