/*
 * Connects a DWViewActivity to its layout. The constructor finds eight views under a source view
 * and stores them in the activity's fields. It then routes taps on three views to
 * target.onViewClicked through debounced listeners. unbind undoes both steps and may run only
 * once.
 */
package com.chinamobile.gz.mobileom.mainpage.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class DWViewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private DWViewActivity target;

  /**
   * The three tapped views are held here rather than in the activity, so unbind can later detach
   * their listeners.
   */
  private View view2131625408;

  private View view2131625413;

  private View view2131625417;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public DWViewActivity_ViewBinding(DWViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DWViewActivity_ViewBinding(final DWViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view has another type;
    // the quoted text only labels that error.
    target.mTv01Area = Utils.findRequiredViewAsType(source, R.id.dwview_item_01_area, "field 'mTv01Area'", TextView.class);
    target.mTv01GdTotal = Utils.findRequiredViewAsType(source, R.id.dwview_item_01_gdtotal, "field 'mTv01GdTotal'", TextView.class);
    target.mTv01HdTotal = Utils.findRequiredViewAsType(source, R.id.dwview_item_01_hdtotal, "field 'mTv01HdTotal'", TextView.class);
    target.mTv01GuidangTotal = Utils.findRequiredViewAsType(source, R.id.dwview_item_01_guidangtotal, "field 'mTv01GuidangTotal'", TextView.class);
    target.mTv02Time = Utils.findRequiredViewAsType(source, R.id.dwview_item_02_title_time, "field 'mTv02Time'", TextView.class);
    target.mLv02Datas = Utils.findRequiredViewAsType(source, R.id.dwview_item_02_list, "field 'mLv02Datas'", LinearLayout.class);
    target.mTv03time = Utils.findRequiredViewAsType(source, R.id.dwview_item_03_title_time, "field 'mTv03time'", TextView.class);
    target.mLv03Datas = Utils.findRequiredViewAsType(source, R.id.dwview_item_03_list, "field 'mLv03Datas'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.boco_tap_dwview_01, "method 'onViewClicked'");
    view2131625408 = view;
    // DebouncingOnClickListener shares one enabled flag across instances, so a second tap on any
    // bound view is dropped until the main thread runs the re-enable posted after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boco_tap_dwview_02, "method 'onViewClicked'");
    view2131625413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boco_tap_dwview_03, "method 'onViewClicked'");
    view2131625417 = view;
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
    DWViewActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views.
    target.mTv01Area = null;
    target.mTv01GdTotal = null;
    target.mTv01HdTotal = null;
    target.mTv01GuidangTotal = null;
    target.mTv02Time = null;
    target.mLv02Datas = null;
    target.mTv03time = null;
    target.mLv03Datas = null;

    // Detaching each listener removes the view's reference to the anonymous class, and through it
    // to the activity.
    view2131625408.setOnClickListener(null);
    view2131625408 = null;
    view2131625413.setOnClickListener(null);
    view2131625413 = null;
    view2131625417.setOnClickListener(null);
    view2131625417 = null;
  }
}
