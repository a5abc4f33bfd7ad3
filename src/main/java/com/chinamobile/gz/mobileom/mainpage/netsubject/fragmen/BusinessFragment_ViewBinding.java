/*
 * Butter Knife binding for BusinessFragment: the constructor finds the list view in the given root
 * and stores it in the fragment's field, and unbind clears it again. unbind works once; a second
 * call throws.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.fragmen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  @UiThread
  public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is not a ListView, naming the field in the
    // message.
    target.bocoListView = Utils.findRequiredViewAsType(source, R.id.boco_list_view, "field 'bocoListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bocoListView = null;
  }
}
