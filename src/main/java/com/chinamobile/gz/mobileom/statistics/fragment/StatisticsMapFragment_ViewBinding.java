/*
 * Binds the map fragment's view fields to views in its layout and releases them again. The
 * constructor looks up each ID in the given root view; each view must exist and have the field's
 * type, and the quoted field name is used in the error when it does not. unbind sets every field
 * and the stored target to null, so neither object holds the views afterwards.
 * StatisticsMapFragment obtains this binder through ButterKnife.bind in its initView.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.pathmap.graphics.PathCanvasView;
import com.chinamobile.gz.mobileom.R;

public class StatisticsMapFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private StatisticsMapFragment target;

  @UiThread
  public StatisticsMapFragment_ViewBinding(StatisticsMapFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the ID is missing from source or the
    // view is not of the given class, so one bad ID stops the whole binding.
    target.pathCanvas = Utils.findRequiredViewAsType(source, R.id.pathCanvas, "field 'pathCanvas'", PathCanvasView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsMapFragment target = this.target;
    // unbind may run only once; a second call fails here instead of working on a fragment it no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its view references when its views are torn down.
    target.pathCanvas = null;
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
  }
}
