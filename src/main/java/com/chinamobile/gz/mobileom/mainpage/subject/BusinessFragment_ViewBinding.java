/*
 * Wires a BusinessFragment to the views of its inflated layout. The constructor looks up each
 * required view by id in source and stores it in the matching target field. It also attaches click
 * listeners to three CardViews, and each listener forwards to target.onViewClicked. unbind
 * reverses this by nulling every field the constructor set and detaching those listeners, and it
 * may run only once per instance. The three clicker fields are the state the two methods share, so
 * unbind can still reach the clickable views after the target fields are gone.
 */
package com.chinamobile.gz.mobileom.mainpage.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it has already
   * run.
   */
  private BusinessFragment target;

  /**
   * Each clicker field holds the same view that is stored in the matching card field of the
   * target, so unbind can still remove its listener after the target fields are nulled.
   */
  private View boco_tap_b_01Clicker;

  private View boco_tap_b_02Clicker;

  private View boco_tap_b_03Clicker;

  /**
   * Must run on the UI thread. Every lookup is required: Utils.findRequiredView throws an
   * IllegalStateException naming the field when the id is missing from source. The typed variants
   * also throw when the view is not of the requested class, so a layout that drops or retypes a
   * view fails here rather than later.
   */
  @UiThread
  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    // The card view is used three ways, as the target field, as the saved clicker and as the
    // listener host, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.boco_tap_b_01, "field 'bocoTapB01' and method 'onViewClicked'");
    target.bocoTapB01 = Utils.castView(view, R.id.boco_tap_b_01, "field 'bocoTapB01'", CardView.class);
    boco_tap_b_01Clicker = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked once. The clicked view is passed through so the target can tell
    // the three cards apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bocoTvB1current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b1current, "field 'bocoTvB1current'", TextView.class);
    // Column views are stored as plain Views, so no class check applies to them.
    target.bocoColumnB1sp = Utils.findRequiredView(source, R.id.boco_column_b1sp, "field 'bocoColumnB1sp'");
    target.bocoTvB1time = Utils.findRequiredViewAsType(source, R.id.boco_tv_b1time, "field 'bocoTvB1time'", TextView.class);
    target.layoutIndexB1 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_B_1, "field 'layoutIndexB1'", LinearLayout.class);
    target.bocoTvB2current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b2current, "field 'bocoTvB2current'", TextView.class);
    target.bocoColumnB2sp = Utils.findRequiredView(source, R.id.boco_column_b2sp, "field 'bocoColumnB2sp'");
    target.bocoTvB2time = Utils.findRequiredViewAsType(source, R.id.boco_tv_b2time, "field 'bocoTvB2time'", TextView.class);
    target.layoutIndexB2 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_B_2, "field 'layoutIndexB2'", LinearLayout.class);
    target.bocoTvB3current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b3current, "field 'bocoTvB3current'", TextView.class);
    target.bocoColumnB3sp = Utils.findRequiredView(source, R.id.boco_column_b3sp, "field 'bocoColumnB3sp'");
    target.bocoTvB3ime = Utils.findRequiredViewAsType(source, R.id.boco_tv_b3ime, "field 'bocoTvB3ime'", TextView.class);
    target.layoutIndexB3 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_B_3, "field 'layoutIndexB3'", LinearLayout.class);
    target.bocoTvB4current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b4current, "field 'bocoTvB4current'", TextView.class);
    target.bocoColumnB4sp = Utils.findRequiredView(source, R.id.boco_column_b4sp, "field 'bocoColumnB4sp'");
    target.bocoTvB4time = Utils.findRequiredViewAsType(source, R.id.boco_tv_b4time, "field 'bocoTvB4time'", TextView.class);
    target.layoutIndexB4 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_B_4, "field 'layoutIndexB4'", LinearLayout.class);
    // Reuses the local view variable, which is safe because the previous card is already saved in
    // its own clicker field.
    view = Utils.findRequiredView(source, R.id.boco_tap_b_02, "field 'bocoTapB02' and method 'onViewClicked'");
    target.bocoTapB02 = Utils.castView(view, R.id.boco_tap_b_02, "field 'bocoTapB02'", CardView.class);
    boco_tap_b_02Clicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bocoTvB301 = Utils.findRequiredViewAsType(source, R.id.boco_tv_b3_01, "field 'bocoTvB301'", TextView.class);
    target.bocoTvB302 = Utils.findRequiredViewAsType(source, R.id.boco_tv_b3_02, "field 'bocoTvB302'", TextView.class);
    target.bocoTvB303 = Utils.findRequiredViewAsType(source, R.id.boco_tv_b3_03, "field 'bocoTvB303'", TextView.class);
    view = Utils.findRequiredView(source, R.id.boco_tap_b_03, "field 'bocoTapB03' and method 'onViewClicked'");
    target.bocoTapB03 = Utils.castView(view, R.id.boco_tap_b_03, "field 'bocoTapB03'", CardView.class);
    boco_tap_b_03Clicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bar views are bound as plain Views; only their layout is used, not any specific widget type.
    target.bocoB1Bar01 = Utils.findRequiredView(source, R.id.boco_b1_bar1, "field 'bocoB1Bar01'");
    target.bocoB1Bar02 = Utils.findRequiredView(source, R.id.boco_b1_bar2, "field 'bocoB1Bar02'");
    target.bocoTvB11current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b1_1current, "field 'bocoTvB11current'", TextView.class);
    target.bocoTvB12current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b1_2current, "field 'bocoTvB12current'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the check above.
    this.target = null;

    target.bocoTapB01 = null;
    target.bocoTvB1current = null;
    target.bocoColumnB1sp = null;
    target.bocoTvB1time = null;
    target.layoutIndexB1 = null;
    target.bocoTvB2current = null;
    target.bocoColumnB2sp = null;
    target.bocoTvB2time = null;
    target.layoutIndexB2 = null;
    target.bocoTvB3current = null;
    target.bocoColumnB3sp = null;
    target.bocoTvB3ime = null;
    target.layoutIndexB3 = null;
    target.bocoTvB4current = null;
    target.bocoColumnB4sp = null;
    target.bocoTvB4time = null;
    target.layoutIndexB4 = null;
    target.bocoTapB02 = null;
    target.bocoTvB301 = null;
    target.bocoTvB302 = null;
    target.bocoTvB303 = null;
    target.bocoTapB03 = null;
    target.bocoB1Bar01 = null;
    target.bocoB1Bar02 = null;
    target.bocoTvB11current = null;
    target.bocoTvB12current = null;

    // Listeners are removed through the saved views rather than the target fields, because those
    // fields were just set to null. Dropping the anonymous listeners also releases the reference
    // to the target that they captured.
    boco_tap_b_01Clicker.setOnClickListener(null);
    boco_tap_b_01Clicker = null;
    boco_tap_b_02Clicker.setOnClickListener(null);
    boco_tap_b_02Clicker = null;
    boco_tap_b_03Clicker.setOnClickListener(null);
    boco_tap_b_03Clicker = null;
  }
}
