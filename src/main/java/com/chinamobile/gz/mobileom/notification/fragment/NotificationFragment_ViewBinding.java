/*
 * Binds nineteen views from a NotificationFragment's layout into the fragment's fields and later
 * clears them. The constructor looks up each id under the given source view and stores the view in
 * the matching field of the fragment. unbind() reverses this by setting every one of those fields
 * to null. Each instance can be unbound once: the first unbind() drops the stored fragment, so a
 * second call finds nothing and throws.
 */
package com.chinamobile.gz.mobileom.notification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind(), which is how a repeated
   * unbind is detected.
   */
  private NotificationFragment target;

  /**
   * Every lookup searches the hierarchy under source, and Utils.findRequiredViewAsType fails if
   * the id is absent or the view is not of the requested class; the quoted field text only labels
   * that failure. The annotation marks this for the UI thread.
   */
  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.gzLayout = Utils.findRequiredViewAsType(source, R.id.notify_gz_ll, "field 'gzLayout'", LinearLayout.class);
    target.gzLayoutc1 = Utils.findRequiredViewAsType(source, R.id.notify_gz_ll_c1, "field 'gzLayoutc1'", LinearLayout.class);
    target.gzLayoutc2 = Utils.findRequiredViewAsType(source, R.id.notify_gz_ll_c2, "field 'gzLayoutc2'", LinearLayout.class);
    target.qgLayout = Utils.findRequiredViewAsType(source, R.id.notify_qg_ll, "field 'qgLayout'", LinearLayout.class);
    target.qgLayoutc1 = Utils.findRequiredViewAsType(source, R.id.notify_qg_ll_c1, "field 'qgLayoutc1'", LinearLayout.class);
    target.qgLayoutc2 = Utils.findRequiredViewAsType(source, R.id.notify_qg_ll_c2, "field 'qgLayoutc2'", LinearLayout.class);
    target.gzText2 = Utils.findRequiredViewAsType(source, R.id.notify_gz_text2, "field 'gzText2'", TextView.class);
    target.gzTime2 = Utils.findRequiredViewAsType(source, R.id.notify_gz_time2, "field 'gzTime2'", TextView.class);
    target.qgText2 = Utils.findRequiredViewAsType(source, R.id.notify_qg_text2, "field 'qgText2'", TextView.class);
    target.qgTime2 = Utils.findRequiredViewAsType(source, R.id.notify_qg_time2, "field 'qgTime2'", TextView.class);
    // cxLayout takes the inner notify_cx_ll_c1 container, while notifyCXLL on the next line takes
    // the outer noitfy_cx_ll id, spelled as it stands in R.
    target.cxLayout = Utils.findRequiredViewAsType(source, R.id.notify_cx_ll_c1, "field 'cxLayout'", LinearLayout.class);
    target.notifyCXLL = Utils.findRequiredViewAsType(source, R.id.noitfy_cx_ll, "field 'notifyCXLL'", LinearLayout.class);
    target.notifyXSBLL = Utils.findRequiredViewAsType(source, R.id.notify_xsb_ll, "field 'notifyXSBLL'", LinearLayout.class);
    target.notifyXSBLLC1 = Utils.findRequiredViewAsType(source, R.id.notify_xsb_ll_c, "field 'notifyXSBLLC1'", LinearLayout.class);
    target.notifyTsfxzbLlList = Utils.findRequiredViewAsType(source, R.id.notify_tsfxzb_ll_list, "field 'notifyTsfxzbLlList'", LinearLayout.class);
    target.notifyTsfxzbLl = Utils.findRequiredViewAsType(source, R.id.notify_tsfxzb_ll, "field 'notifyTsfxzbLl'", LinearLayout.class);
    target.oltAlarm = Utils.findRequiredViewAsType(source, R.id.olt_alarm, "field 'oltAlarm'", LinearLayout.class);
    target.jkFault = Utils.findRequiredViewAsType(source, R.id.jk_fault, "field 'jkFault'", LinearLayout.class);
    target.lywOlt = Utils.findRequiredViewAsType(source, R.id.lyw_olt, "field 'lywOlt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // A second unbind(), or one after the reference was cleared, reaches this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call fails at the check
    // above.
    this.target = null;

    // Nulling each bound field stops the fragment from holding views of a layout it no longer
    // shows; all nineteen fields set in the constructor are cleared here.
    target.gzLayout = null;
    target.gzLayoutc1 = null;
    target.gzLayoutc2 = null;
    target.qgLayout = null;
    target.qgLayoutc1 = null;
    target.qgLayoutc2 = null;
    target.gzText2 = null;
    target.gzTime2 = null;
    target.qgText2 = null;
    target.qgTime2 = null;
    target.cxLayout = null;
    target.notifyCXLL = null;
    target.notifyXSBLL = null;
    target.notifyXSBLLC1 = null;
    target.notifyTsfxzbLlList = null;
    target.notifyTsfxzbLl = null;
    target.oltAlarm = null;
    target.jkFault = null;
    target.lywOlt = null;
  }
}
