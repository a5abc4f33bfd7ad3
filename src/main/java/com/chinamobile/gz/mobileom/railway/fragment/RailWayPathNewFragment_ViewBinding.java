/*
 * Connects RailWayPathNewFragment's annotated fields to views in its inflated layout by id, and
 * routes clicks on the go-to-list view to the fragment's onClick. The constructor does all lookups
 * at bind time, and unbind clears the same fields and the click listener so the fragment no longer
 * refers to those views.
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

import com.welrarix.pathmap.graphics.HighSpeedRailView;
import com.chinamobile.gz.mobileom.R;

/**
 * Created by ButterKnife.bind(this, contentView) in the fragment; the returned Unbinder is what
 * unbind is called on.
 */
public class RailWayPathNewFragment_ViewBinding implements Unbinder {
  private RailWayPathNewFragment target;

  /**
   * Kept so unbind can remove the click listener from this exact view.
   */
  private View viewBocoLayoutGo2list;

  @UiThread
  public RailWayPathNewFragment_ViewBinding(final RailWayPathNewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires a view with that id and of that type; a missing id or a type mismatch
    // throws, with the quoted field name in the message.
    target.mPathCanvasView = Utils.findRequiredViewAsType(source, R.id.pathCanvas, "field 'mPathCanvasView'", HighSpeedRailView.class);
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
    target.tvProvinceNum = Utils.findRequiredViewAsType(source, R.id.tv_provinceNum, "field 'tvProvinceNum'", TextView.class);
    target.tvTotalMileageNum = Utils.findRequiredViewAsType(source, R.id.tv_totalMileageNum, "field 'tvTotalMileageNum'", TextView.class);
    target.tvNetworkCoverageNum = Utils.findRequiredViewAsType(source, R.id.tv_networkCoverageNum, "field 'tvNetworkCoverageNum'", TextView.class);
    target.radioGsm = Utils.findRequiredViewAsType(source, R.id.radio_gsm, "field 'radioGsm'", RadioButton.class);
    target.radioLte = Utils.findRequiredViewAsType(source, R.id.radio_lte, "field 'radioLte'", RadioButton.class);
    target.radioGroupRru = Utils.findRequiredViewAsType(source, R.id.radio_group_rru, "field 'radioGroupRru'", RadioGroup.class);
    target.webContext = Utils.findRequiredViewAsType(source, R.id.webContext, "field 'webContext'", WebView.class);
    target.mTxAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'mTxAreaName'", TextView.class);
    target.mTxAraeUnit = Utils.findRequiredViewAsType(source, R.id.tv_area_unit, "field 'mTxAraeUnit'", TextView.class);
    target.mNoDataImageView = Utils.findRequiredViewAsType(source, R.id.boco_img_nodata, "field 'mNoDataImageView'", ImageView.class);
    target.mChartsLL = Utils.findRequiredViewAsType(source, R.id.boco_charts_area_ll, "field 'mChartsLL'", LinearLayout.class);
    target.tvChartUnit = Utils.findRequiredViewAsType(source, R.id.tv_chart_unit, "field 'tvChartUnit'", TextView.class);
    // The view only needs to exist, not match a type, because it only receives a click listener.
    view = Utils.findRequiredView(source, R.id.boco_layout_go2list, "method 'onClick'");
    viewBocoLayoutGo2list = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one already handled,
    // so a fast double tap opens the detail activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * May be called only once: the target is cleared first, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RailWayPathNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so any later response callback in the fragment that touches these
    // views would hit a null reference.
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
    target.tvProvinceNum = null;
    target.tvTotalMileageNum = null;
    target.tvNetworkCoverageNum = null;
    target.radioGsm = null;
    target.radioLte = null;
    target.radioGroupRru = null;
    target.webContext = null;
    target.mTxAreaName = null;
    target.mTxAraeUnit = null;
    target.mNoDataImageView = null;
    target.mChartsLL = null;
    target.tvChartUnit = null;

    // Removes the listener before dropping the reference so the view no longer points back to the
    // fragment.
    viewBocoLayoutGo2list.setOnClickListener(null);
    viewBocoLayoutGo2list = null;
  }
}
