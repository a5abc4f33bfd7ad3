/*
 * Connects RailWayPathFragment's annotated fields to views found by id in the inflated layout, and
 * routes clicks on the two arrow views to the fragment's onClick. ButterKnife.bind runs the
 * constructor, which looks up each view as required, so a missing id or a wrong view type fails at
 * bind time instead of leaving a null field. unbind undoes this: it nulls every bound field,
 * removes both click listeners and may run only once per instance.
 */
package com.chinamobile.gz.mobileom.railway.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.pathmap.graphics.HighSpeedRailView;
import com.chinamobile.gz.mobileom.R;

public class RailWayPathFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private RailWayPathFragment target;

  /**
   * Kept only so that unbind can detach the click listeners from these views.
   */
  private View viewBocoLayoutArrowPull;
  private View viewBocoLayoutArrowDown;

  @UiThread
  public RailWayPathFragment_ViewBinding(final RailWayPathFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or has another
    // type, and the description string names the field in that message.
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
    target.bocoLvRailWay01 = Utils.findRequiredViewAsType(source, R.id.boco_lv_railway_01, "field 'bocoLvRailWay01'", ListView.class);
    target.bocoRr01 = Utils.findRequiredViewAsType(source, R.id.boco_rr_01, "field 'bocoRr01'", RelativeLayout.class);
    target.bocoLvRailway02 = Utils.findRequiredViewAsType(source, R.id.boco_lv_railway_02, "field 'bocoLvRailway02'", ListView.class);
    target.bocoRr02 = Utils.findRequiredViewAsType(source, R.id.boco_rr_02, "field 'bocoRr02'", RelativeLayout.class);
    target.mAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'mAreaName'", TextView.class);
    target.mAraeUnit = Utils.findRequiredViewAsType(source, R.id.tv_area_unit, "field 'mAraeUnit'", TextView.class);
    target.noDataImageView = Utils.findRequiredViewAsType(source, R.id.boco_img_nodata, "field 'noDataImageView'", ImageView.class);
    // Looked up without a type, because only a click listener is attached to it.
    View view = Utils.findRequiredView(source, R.id.boco_layout_arrow_pull, "method 'onClick'");
    viewBocoLayoutArrowPull = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not start the
    // slide animation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both arrows call the same onClick, which tells them apart by the clicked view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.boco_layout_arrow_down, "method 'onClick'");
    viewBocoLayoutArrowDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RailWayPathFragment target = this.target;
    // A second unbind on the same instance throws here instead of failing on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tvProvinceNum = null;
    target.tvTotalMileageNum = null;
    target.tvNetworkCoverageNum = null;
    target.radioGsm = null;
    target.radioLte = null;
    target.radioGroupRru = null;
    target.bocoLvRailWay01 = null;
    target.bocoRr01 = null;
    target.bocoLvRailway02 = null;
    target.bocoRr02 = null;
    target.mAreaName = null;
    target.mAraeUnit = null;
    target.noDataImageView = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment as target.
    viewBocoLayoutArrowPull.setOnClickListener(null);
    viewBocoLayoutArrowPull = null;
    viewBocoLayoutArrowDown.setOnClickListener(null);
    viewBocoLayoutArrowDown = null;
  }
}
