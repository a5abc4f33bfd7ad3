/*
 * Connects NetWorkActivity's annotated fields to views in its layout, routes taps on both topic
 * cards to onViewClicked, and undoes all of it on unbind. The one-argument constructor searches
 * under the window's decor view. The two-argument constructor performs every lookup, fails if a
 * required view is absent, and keeps the two card views so unbind can detach their listeners.
 * unbind works once, because it clears the stored target and a second call throws.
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

/**
 * This is the Unbinder that ButterKnife.bind returns and the activity stores.
 */
public class NetWorkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so null marks a binding that has been cleared.
   */
  private NetWorkActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View bocoTapN01View;
  private View bocoTapN02View;

  @UiThread
  public NetWorkActivity_ViewBinding(NetWorkActivity target) {
    // Searching from the decor view reaches every view the activity's content layout inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetWorkActivity_ViewBinding(final NetWorkActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is missing or the view has the
    // wrong type, and the quoted description names the field in that message.
    target.bocoTvN11current = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_1current, "field 'bocoTvN11current'", TextView.class);
    target.bocoColumnN11sp = Utils.findRequiredView(source, R.id.boco_column_n1_1sp, "field 'bocoColumnN11sp'");
    target.bocoTvN11time = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_1time, "field 'bocoTvN11time'", TextView.class);
    target.bocoTvN12current = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_2current, "field 'bocoTvN12current'", TextView.class);
    target.bocoColumnN12sp = Utils.findRequiredView(source, R.id.boco_column_n1_2sp, "field 'bocoColumnN12sp'");
    target.bocoTvN12time = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_2time, "field 'bocoTvN12time'", TextView.class);
    target.bocoTvN13current = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_3current, "field 'bocoTvN13current'", TextView.class);
    target.bocoColumnN13sp = Utils.findRequiredView(source, R.id.boco_column_n1_3sp, "field 'bocoColumnN13sp'");
    target.bocoTvN13ime = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_3ime, "field 'bocoTvN13ime'", TextView.class);
    target.bocoTvN14current = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_4current, "field 'bocoTvN14current'", TextView.class);
    target.bocoColumnN14sp = Utils.findRequiredView(source, R.id.boco_column_n1_4sp, "field 'bocoColumnN14sp'");
    target.bocoTvN14time = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_4time, "field 'bocoTvN14time'", TextView.class);
    target.bocoTvN15current = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_5current, "field 'bocoTvN15current'", TextView.class);
    target.bocoColumnN15sp = Utils.findRequiredView(source, R.id.boco_column_n1_5sp, "field 'bocoColumnN15sp'");
    target.bocoTvN15time = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_5time, "field 'bocoTvN15time'", TextView.class);
    target.bocoTvN16current = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_6current, "field 'bocoTvN16current'", TextView.class);
    target.bocoColumnN16sp = Utils.findRequiredView(source, R.id.boco_column_n1_6sp, "field 'bocoColumnN16sp'");
    target.bocoTvN16time = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_6time, "field 'bocoTvN16time'", TextView.class);
    // Each card is found once as a plain View, so the same object is cast into the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.boco_tap_n_01, "field 'bocoTapN01' and method 'onViewClicked'");
    target.bocoTapN01 = Utils.castView(view, R.id.boco_tap_n_01, "field 'bocoTapN01'", CardView.class);
    bocoTapN01View = view;
    // The debouncing listener drops further clicks until its reset runs on the main thread, so one
    // burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bocoTvN201 = Utils.findRequiredViewAsType(source, R.id.boco_tv_n2_01, "field 'bocoTvN201'", TextView.class);
    target.bocoTvN202 = Utils.findRequiredViewAsType(source, R.id.boco_tv_n2_02, "field 'bocoTvN202'", TextView.class);
    target.bocoTvN203 = Utils.findRequiredViewAsType(source, R.id.boco_tv_n2_03, "field 'bocoTvN203'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.bocoTvN204 = Utils.findRequiredViewAsType(source, R.id.boco_tv_n2_04, "field 'bocoTvN204'", TextView.class);
    target.bocoTvN205 = Utils.findRequiredViewAsType(source, R.id.boco_tv_n2_05, "field 'bocoTvN205'", TextView.class);
    view = Utils.findRequiredView(source, R.id.boco_tap_n_02, "field 'bocoTapN02' and method 'onViewClicked'");
    target.bocoTapN02 = Utils.castView(view, R.id.boco_tap_n_02, "field 'bocoTapN02'", CardView.class);
    bocoTapN02View = view;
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
    NetWorkActivity target = this.target;
    // Any call after the first finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.bocoTvN11current = null;
    target.bocoColumnN11sp = null;
    target.bocoTvN11time = null;
    target.bocoTvN12current = null;
    target.bocoColumnN12sp = null;
    target.bocoTvN12time = null;
    target.bocoTvN13current = null;
    target.bocoColumnN13sp = null;
    target.bocoTvN13ime = null;
    target.bocoTvN14current = null;
    target.bocoColumnN14sp = null;
    target.bocoTvN14time = null;
    target.bocoTvN15current = null;
    target.bocoColumnN15sp = null;
    target.bocoTvN15time = null;
    target.bocoTvN16current = null;
    target.bocoColumnN16sp = null;
    target.bocoTvN16time = null;
    target.bocoTapN01 = null;
    target.bocoTvN201 = null;
    target.bocoTvN202 = null;
    target.bocoTvN203 = null;
    target.textView = null;
    target.bocoTvN204 = null;
    target.bocoTvN205 = null;
    target.bocoTapN02 = null;

    // Removing the listeners stops later clicks from reaching the cleared target.
    bocoTapN01View.setOnClickListener(null);
    bocoTapN01View = null;
    bocoTapN02View.setOnClickListener(null);
    bocoTapN02View = null;
  }
}
