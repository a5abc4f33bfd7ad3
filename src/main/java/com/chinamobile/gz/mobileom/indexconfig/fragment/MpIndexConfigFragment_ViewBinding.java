package com.chinamobile.gz.mobileom.indexconfig.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.android.dragsortgridview.DragSortGridView;
import com.chinamobile.gz.mobileom.R;

/**
 * Holds the fragment only between binding and unbind; target being null marks the bindings as
 * cleared.
 */
public class MpIndexConfigFragment_ViewBinding implements Unbinder {
  private MpIndexConfigFragment target;

  @UiThread
  public MpIndexConfigFragment_ViewBinding(MpIndexConfigFragment target, View source) {
    this.target = target;

    target.mSimpleIndexConfigGv = Utils.findRequiredViewAsType(source, R.id.boco_gv_simpleindex, "field 'mSimpleIndexConfigGv'", DragSortGridView.class);
    target.mCompareIndexConfigGv = Utils.findRequiredViewAsType(source, R.id.boco_gv_compareindex, "field 'mCompareIndexConfigGv'", DragSortGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MpIndexConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimpleIndexConfigGv = null;
    target.mCompareIndexConfigGv = null;
  }
}
