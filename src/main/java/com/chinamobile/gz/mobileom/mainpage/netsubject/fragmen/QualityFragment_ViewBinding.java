/*
 * Binds QualityFragment's bocoListView to the view with id boco_list_view, and clears that binding
 * again in unbind.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.fragmen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class QualityFragment_ViewBinding implements Unbinder {
  private QualityFragment target;

  @UiThread
  public QualityFragment_ViewBinding(QualityFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes findRequiredViewAsType throw, naming the field
    // in the message.
    target.bocoListView = Utils.findRequiredViewAsType(source, R.id.boco_list_view, "field 'bocoListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bocoListView = null;
  }
}
