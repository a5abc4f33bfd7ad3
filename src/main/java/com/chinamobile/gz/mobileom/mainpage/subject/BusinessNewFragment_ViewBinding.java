/*
 * Binds a BusinessNewFragment's views from a source view and releases them again. The constructor
 * looks up sixteen views by resource id and stores each into a field of the fragment. Four of them
 * are CardViews that also get a click listener forwarding to the fragment's onViewClicked, and
 * those four views are kept here so their listeners can be detached later. unbind may run once
 * after construction: it clears the fragment's fields and the four listeners, and a second call
 * throws.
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

import com.chinamobile.gz.mobileom.R;

public class BusinessNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and uses that null to detect a repeated call.
   */
  private BusinessNewFragment target;

  /**
   * Kept, like the three View fields below, so unbind can detach the click listener from the same
   * view it was set on.
   */
  private View bocoTapB01View;

  private View bocoTapJkkhywfzgmView;

  private View bocoTapJkywgmView;

  private View bocoTapJktsgdView;

  @UiThread
  public BusinessNewFragment_ViewBinding(final BusinessNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent from source or the
    // view is not a TextView, so a layout mismatch fails here rather than as a later null.
    target.bocoTvB11current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b1_1current, "field 'bocoTvB11current'", TextView.class);
    target.bocoB1Bar1 = Utils.findRequiredView(source, R.id.boco_b1_bar1, "field 'bocoB1Bar1'");
    target.bocoTvB12current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b1_2current, "field 'bocoTvB12current'", TextView.class);
    target.bocoB1Bar2 = Utils.findRequiredView(source, R.id.boco_b1_bar2, "field 'bocoB1Bar2'");
    // One lookup serves both the field and the click method, so its description names both;
    // castView then checks that the view is a CardView.
    view = Utils.findRequiredView(source, R.id.boco_tap_b_01, "field 'bocoTapB01' and method 'onViewClicked'");
    target.bocoTapB01 = Utils.castView(view, R.id.boco_tap_b_01, "field 'bocoTapB01'", CardView.class);
    bocoTapB01View = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the first one is
    // handled, so a double tap does not run onViewClicked twice. All four cards call the same
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jkyhsTV = Utils.findRequiredViewAsType(source, R.id.jkyhsTV, "field 'jkyhsTV'", TextView.class);
    target.hlwdsyhsTV = Utils.findRequiredViewAsType(source, R.id.hlwdsyhsTV, "field 'hlwdsyhsTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.boco_tap_jkkhywfzgm, "field 'bocoTapJkkhywfzgm' and method 'onViewClicked'");
    target.bocoTapJkkhywfzgm = Utils.castView(view, R.id.boco_tap_jkkhywfzgm, "field 'bocoTapJkkhywfzgm'", CardView.class);
    bocoTapJkkhywfzgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.khfbTV = Utils.findRequiredViewAsType(source, R.id.khfbTV, "field 'khfbTV'", TextView.class);
    target.ywfbTV = Utils.findRequiredViewAsType(source, R.id.ywfbTV, "field 'ywfbTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.boco_tap_jkywgm, "field 'bocoTapJkywgm' and method 'onViewClicked'");
    target.bocoTapJkywgm = Utils.castView(view, R.id.boco_tap_jkywgm, "field 'bocoTapJkywgm'", CardView.class);
    bocoTapJkywgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tscljslTV = Utils.findRequiredViewAsType(source, R.id.tscljslTV, "field 'tscljslTV'", TextView.class);
    target.ztgdTV = Utils.findRequiredViewAsType(source, R.id.ztgdTV, "field 'ztgdTV'", TextView.class);
    target.jjcsgdTV = Utils.findRequiredViewAsType(source, R.id.jjcsgdTV, "field 'jjcsgdTV'", TextView.class);
    target.csgdTV = Utils.findRequiredViewAsType(source, R.id.csgdTV, "field 'csgdTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.boco_tap_jktsgd, "field 'bocoTapJktsgd' and method 'onViewClicked'");
    target.bocoTapJktsgd = Utils.castView(view, R.id.boco_tap_jktsgd, "field 'bocoTapJktsgd'", CardView.class);
    bocoTapJktsgdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessNewFragment target = this.target;
    // The field is copied to a local and then cleared before the rest runs, so a second unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bocoTvB11current = null;
    target.bocoB1Bar1 = null;
    target.bocoTvB12current = null;
    target.bocoB1Bar2 = null;
    target.bocoTapB01 = null;
    target.jkyhsTV = null;
    target.hlwdsyhsTV = null;
    target.bocoTapJkkhywfzgm = null;
    target.khfbTV = null;
    target.ywfbTV = null;
    target.bocoTapJkywgm = null;
    target.tscljslTV = null;
    target.ztgdTV = null;
    target.jjcsgdTV = null;
    target.csgdTV = null;
    target.bocoTapJktsgd = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, and each of
    // those listeners holds the fragment.
    bocoTapB01View.setOnClickListener(null);
    bocoTapB01View = null;
    bocoTapJkkhywfzgmView.setOnClickListener(null);
    bocoTapJkkhywfzgmView = null;
    bocoTapJkywgmView.setOnClickListener(null);
    bocoTapJkywgmView = null;
    bocoTapJktsgdView.setOnClickListener(null);
    bocoTapJktsgdView = null;
  }
}
