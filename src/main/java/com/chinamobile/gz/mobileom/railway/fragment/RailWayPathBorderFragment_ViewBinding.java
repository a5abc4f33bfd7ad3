/*
 * Wires the fragment's annotated fields to views in its inflated layout, as created by the
 * ButterKnife.bind call in initView. The constructor looks up each id in the source view, checks
 * its type and stores it in the matching fragment field. It also attaches a debounced click
 * listener on the go-to-list view that calls the fragment's onClick. unbind clears every field and
 * the listener, and may run only once.
 */
package com.chinamobile.gz.mobileom.railway.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.pathmap.graphics.HighSpeedRailBorderView;
import com.chinamobile.gz.mobileom.R;

public class RailWayPathBorderFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private RailWayPathBorderFragment target;

  /**
   * Kept so that unbind can detach the click listener from this view.
   */
  private View go2ListView;

  @UiThread
  public RailWayPathBorderFragment_ViewBinding(final RailWayPathBorderFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, and the quoted field name is used in that error message.
    target.mPathCanvasView = Utils.findRequiredViewAsType(source, R.id.pathBorderCanvas, "field 'mPathCanvasView'", HighSpeedRailBorderView.class);
    target.tvThUnit = Utils.findRequiredViewAsType(source, R.id.tv_th_unit, "field 'tvThUnit'", TextView.class);
    target.tvThValue01 = Utils.findRequiredViewAsType(source, R.id.tv_th_value_01, "field 'tvThValue01'", TextView.class);
    target.tvThValue02 = Utils.findRequiredViewAsType(source, R.id.tv_th_value_02, "field 'tvThValue02'", TextView.class);
    target.tvThValue03 = Utils.findRequiredViewAsType(source, R.id.tv_th_value_03, "field 'tvThValue03'", TextView.class);
    target.tvThValue04 = Utils.findRequiredViewAsType(source, R.id.tv_th_value_04, "field 'tvThValue04'", TextView.class);
    target.tvThValue05 = Utils.findRequiredViewAsType(source, R.id.tv_th_value_05, "field 'tvThValue05'", TextView.class);
    target.igTh01 = Utils.findRequiredViewAsType(source, R.id.ig_th_01, "field 'igTh01'", ImageView.class);
    target.igTh02 = Utils.findRequiredViewAsType(source, R.id.ig_th_02, "field 'igTh02'", ImageView.class);
    target.igTh03 = Utils.findRequiredViewAsType(source, R.id.ig_th_03, "field 'igTh03'", ImageView.class);
    target.igTh04 = Utils.findRequiredViewAsType(source, R.id.ig_th_04, "field 'igTh04'", ImageView.class);
    target.igTh05 = Utils.findRequiredViewAsType(source, R.id.ig_th_05, "field 'igTh05'", ImageView.class);
    target.radioGsm = Utils.findRequiredViewAsType(source, R.id.radio_gsm, "field 'radioGsm'", RadioButton.class);
    target.radioLte = Utils.findRequiredViewAsType(source, R.id.radio_lte, "field 'radioLte'", RadioButton.class);
    target.radioGroupRru = Utils.findRequiredViewAsType(source, R.id.radio_group_rru, "field 'radioGroupRru'", RadioGroup.class);
    target.webContext = Utils.findRequiredViewAsType(source, R.id.webContext, "field 'webContext'", WebView.class);
    target.mNoDataImageView = Utils.findRequiredViewAsType(source, R.id.boco_img_nodata, "field 'mNoDataImageView'", ImageView.class);
    target.mChartsLL = Utils.findRequiredViewAsType(source, R.id.boco_charts_area_ll, "field 'mChartsLL'", LinearLayout.class);
    View view;
    // This view is only found, not stored in the fragment; it only forwards clicks to onClick.
    view = Utils.findRequiredView(source, R.id.boco_layout_go2list, "method 'onClick'");
    go2ListView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // starts the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RailWayPathBorderFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the check above catches any repeated call.
    this.target = null;

    target.mPathCanvasView = null;
    target.tvThUnit = null;
    target.tvThValue01 = null;
    target.tvThValue02 = null;
    target.tvThValue03 = null;
    target.tvThValue04 = null;
    target.tvThValue05 = null;
    target.igTh01 = null;
    target.igTh02 = null;
    target.igTh03 = null;
    target.igTh04 = null;
    target.igTh05 = null;
    target.radioGsm = null;
    target.radioLte = null;
    target.radioGroupRru = null;
    target.webContext = null;
    target.mNoDataImageView = null;
    target.mChartsLL = null;

    // Removing the listener stops the anonymous class, which holds the fragment, from staying
    // attached to the view.
    go2ListView.setOnClickListener(null);
    go2ListView = null;
  }
}
