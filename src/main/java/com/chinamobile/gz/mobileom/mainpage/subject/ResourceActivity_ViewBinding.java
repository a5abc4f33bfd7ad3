/*
 * Connects ResourceActivity's annotated fields to views found under a root view and sends clicks
 * on both cards to onViewClicked; unbind undoes all of this. Every lookup is required:
 * Utils.findRequiredView throws when an id is missing and puts the description string in its
 * message, so the constructor must run after the activity's layout is set. unbind may run once; a
 * second call throws IllegalStateException because the target reference is cleared on the first.
 */
package com.chinamobile.gz.mobileom.mainpage.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrarix.chartlibrary.DPieView;
import com.chinamobile.gz.mobileom.R;

public class ResourceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind relies on this.
   */
  private ResourceActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View bocoTapR1View;
  private View bocoTapR2View;

  @UiThread
  public ResourceActivity_ViewBinding(ResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceActivity_ViewBinding(final ResourceActivity target, View source) {
    this.target = target;

    View view;
    target.dynamicArcView1 = Utils.findRequiredViewAsType(source, R.id.dynamicArcView1, "field 'dynamicArcView1'", DPieView.class);
    target.dynamicArcView2 = Utils.findRequiredViewAsType(source, R.id.dynamicArcView2, "field 'dynamicArcView2'", DPieView.class);
    target.dynamicArcView3 = Utils.findRequiredViewAsType(source, R.id.dynamicArcView3, "field 'dynamicArcView3'", DPieView.class);
    // One lookup serves both the field and the click listener; castView checks that the view is a
    // CardView.
    view = Utils.findRequiredView(source, R.id.boco_tap_r_1, "field 'bocoTapR1' and method 'onViewClicked'");
    target.bocoTapR1 = Utils.castView(view, R.id.boco_tap_r_1, "field 'bocoTapR1'", CardView.class);
    bocoTapR1View = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one is
    // handled, then calls the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bocoTvR21current = Utils.findRequiredViewAsType(source, R.id.boco_tv_r2_1current, "field 'bocoTvR21current'", TextView.class);
    // Fields of plain View type need no type check, so findRequiredView is used without a cast.
    target.bocoColumnR21sp = Utils.findRequiredView(source, R.id.boco_column_r2_1sp, "field 'bocoColumnR21sp'");
    target.bocoTvR21time = Utils.findRequiredViewAsType(source, R.id.boco_tv_r2_1time, "field 'bocoTvR21time'", TextView.class);
    target.bocoTvR22current = Utils.findRequiredViewAsType(source, R.id.boco_tv_r2_2current, "field 'bocoTvR22current'", TextView.class);
    target.bocoColumnR22sp = Utils.findRequiredView(source, R.id.boco_column_r2_2sp, "field 'bocoColumnR22sp'");
    target.bocoTvR22time = Utils.findRequiredViewAsType(source, R.id.boco_tv_r2_2time, "field 'bocoTvR22time'", TextView.class);
    target.bocoTvR23current = Utils.findRequiredViewAsType(source, R.id.boco_tv_r2_3current, "field 'bocoTvR23current'", TextView.class);
    target.bocoColumnR23sp = Utils.findRequiredView(source, R.id.boco_column_r2_3sp, "field 'bocoColumnR23sp'");
    target.bocoTvR23time = Utils.findRequiredViewAsType(source, R.id.boco_tv_r2_3time, "field 'bocoTvR23time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.boco_tap_r_2, "field 'bocoTapR2' and method 'onViewClicked'");
    target.bocoTapR2 = Utils.castView(view, R.id.boco_tap_r_2, "field 'bocoTapR2'", CardView.class);
    bocoTapR2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jzText1 = Utils.findRequiredViewAsType(source, R.id.jzText1, "field 'jzText1'", TextView.class);
    target.jzText2 = Utils.findRequiredViewAsType(source, R.id.jzText2, "field 'jzText2'", TextView.class);
    target.jzText3 = Utils.findRequiredViewAsType(source, R.id.jzText3, "field 'jzText3'", TextView.class);
    target.xqText1 = Utils.findRequiredViewAsType(source, R.id.xqText1, "field 'xqText1'", TextView.class);
    target.xqText2 = Utils.findRequiredViewAsType(source, R.id.xqText2, "field 'xqText2'", TextView.class);
    target.xqText3 = Utils.findRequiredViewAsType(source, R.id.xqText3, "field 'xqText3'", TextView.class);
    target.bscText = Utils.findRequiredViewAsType(source, R.id.bscText, "field 'bscText'", TextView.class);
    target.rncText = Utils.findRequiredViewAsType(source, R.id.rncText, "field 'rncText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that a repeated call fails the check above.
    this.target = null;

    target.dynamicArcView1 = null;
    target.dynamicArcView2 = null;
    target.dynamicArcView3 = null;
    target.bocoTapR1 = null;
    target.bocoTvR21current = null;
    target.bocoColumnR21sp = null;
    target.bocoTvR21time = null;
    target.bocoTvR22current = null;
    target.bocoColumnR22sp = null;
    target.bocoTvR22time = null;
    target.bocoTvR23current = null;
    target.bocoColumnR23sp = null;
    target.bocoTvR23time = null;
    target.bocoTapR2 = null;
    target.jzText1 = null;
    target.jzText2 = null;
    target.jzText3 = null;
    target.xqText1 = null;
    target.xqText2 = null;
    target.xqText3 = null;
    target.bscText = null;
    target.rncText = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through target.
    bocoTapR1View.setOnClickListener(null);
    bocoTapR1View = null;
    bocoTapR2View.setOnClickListener(null);
    bocoTapR2View = null;
  }
}
