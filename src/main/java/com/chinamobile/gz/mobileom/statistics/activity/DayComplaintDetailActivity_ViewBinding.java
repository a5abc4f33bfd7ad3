/*
 * Connects the four view fields of DayComplaintDetailActivity, including parentLayout, to views in
 * its layout, and clears them again. The one-argument constructor searches the window's decor
 * view. The other searches a given root, looking up each id and casting the view to the field's
 * type. unbind nulls the activity reference and the four fields, and it works only once.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class DayComplaintDetailActivity_ViewBinding implements Unbinder {
  private DayComplaintDetailActivity target;

  @UiThread
  public DayComplaintDetailActivity_ViewBinding(DayComplaintDetailActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayComplaintDetailActivity_ViewBinding(DayComplaintDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view has a different type. The quoted string
    // names the field in that error.
    target.dayComplaintImg = Utils.findRequiredViewAsType(source, R.id.day_complaint_img, "field 'dayComplaintImg'", ImageView.class);
    target.dayComplaintLayout = Utils.findRequiredViewAsType(source, R.id.day_complaint_layout, "field 'dayComplaintLayout'", RelativeLayout.class);
    target.dayComplaintTableView = Utils.findRequiredViewAsType(source, R.id.day_complaint_tableView, "field 'dayComplaintTableView'", FixedHeaderTableView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayComplaintDetailActivity target = this.target;
    // A repeated unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields removes the activity's references to its views.
    target.dayComplaintImg = null;
    target.dayComplaintLayout = null;
    target.dayComplaintTableView = null;
    target.parentLayout = null;
  }
}
