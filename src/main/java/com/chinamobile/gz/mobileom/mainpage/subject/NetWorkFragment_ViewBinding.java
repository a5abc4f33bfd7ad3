/*
 * Wires a NetWorkFragment to the views of an already inflated layout and takes that wiring down
 * again. The constructor looks up each view by resource id under the given root and stores it in a
 * field of the fragment. It also gives ten of those views a click listener that calls the
 * fragment's onViewClicked with the clicked view. unbind later clears every fragment field,
 * detaches those ten listeners and drops the fragment reference, so it must run only once, after
 * the constructor.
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

/**
 * Each instance serves one fragment and one view tree; the fragment holds it as an Unbinder and
 * calls unbind when its views go away.
 */
public class NetWorkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private NetWorkFragment target;

  /**
   * Kept separately from the fragment's fields because unbind nulls those fields before it removes
   * the listeners, and it still needs a reference to each clickable view.
   */
  private View bocoTapN01View;
  private View bocoTapN02View;
  private View bocoTapN0301View;
  private View bocoTapN0302View;
  private View bocoTapN0303View;
  private View bocoTapN0304View;
  private View bocoTapN0305View;
  private View bocoTapN0306View;
  private View bocoTapN0307View;
  private View bocoTapN0308View;

  /**
   * Must run on the main thread, and source must already contain every id below. Each lookup fails
   * with an exception naming the field, so a layout missing any one of these views stops binding
   * at that point.
   */
  @UiThread
  public NetWorkFragment_ViewBinding(final NetWorkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks that it is a TextView, so an id bound
    // to another widget class fails here instead of at a later cast.
    target.bocoTvN11current = Utils.findRequiredViewAsType(source, R.id.boco_tv_n1_1current, "field 'bocoTvN11current'", TextView.class);
    // The column views are stored as plain View, so no type check is made for these ids.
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
    // The description names both the field and the click method, so a missing view reports that
    // both bindings are affected. The found view is held in the shared local so it can be cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.boco_tap_n_01, "field 'bocoTapN01' and method 'onViewClicked'");
    // castView checks the same view against CardView; the untyped reference still goes to the
    // listener field below.
    target.bocoTapN01 = Utils.castView(view, R.id.boco_tap_n_01, "field 'bocoTapN01'", CardView.class);
    bocoTapN01View = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its posted
    // re-enable, so a fast double tap reaches onViewClicked only once. All ten listeners in this
    // class forward to that single method, so it must tell the sources apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bocoTvN201 = Utils.findRequiredViewAsType(source, R.id.boco_tv_n2_01, "field 'bocoTvN201'", TextView.class);
    target.bocoTvN202 = Utils.findRequiredViewAsType(source, R.id.boco_tv_n2_02, "field 'bocoTvN202'", TextView.class);
    target.bocoTvN203 = Utils.findRequiredViewAsType(source, R.id.boco_tv_n2_03, "field 'bocoTvN203'", TextView.class);
    // This id and field name do not follow the prefixed pattern of the others, but it is bound and
    // cleared like any other plain TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.bocoTvN204 = Utils.findRequiredViewAsType(source, R.id.boco_tv_n2_04, "field 'bocoTvN204'", TextView.class);
    target.bocoTvN205 = Utils.findRequiredViewAsType(source, R.id.boco_tv_n2_05, "field 'bocoTvN205'", TextView.class);
    // Second clickable card, wired like the first: stored on the fragment as a CardView, kept in
    // its own field and sent to the same handler.
    view = Utils.findRequiredView(source, R.id.boco_tap_n_02, "field 'bocoTapN02' and method 'onViewClicked'");
    target.bocoTapN02 = Utils.castView(view, R.id.boco_tap_n_02, "field 'bocoTapN02'", CardView.class);
    bocoTapN02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight clickable items from here on are bound as TextView rather than CardView, but they
    // share the handler and debouncing of the two cards.
    view = Utils.findRequiredView(source, R.id.boco_tap_n_03_01, "field 'bocoTapN0301' and method 'onViewClicked'");
    target.bocoTapN0301 = Utils.castView(view, R.id.boco_tap_n_03_01, "field 'bocoTapN0301'", TextView.class);
    bocoTapN0301View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boco_tap_n_03_02, "field 'bocoTapN0302' and method 'onViewClicked'");
    target.bocoTapN0302 = Utils.castView(view, R.id.boco_tap_n_03_02, "field 'bocoTapN0302'", TextView.class);
    bocoTapN0302View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boco_tap_n_03_03, "field 'bocoTapN0303' and method 'onViewClicked'");
    target.bocoTapN0303 = Utils.castView(view, R.id.boco_tap_n_03_03, "field 'bocoTapN0303'", TextView.class);
    bocoTapN0303View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boco_tap_n_03_04, "field 'bocoTapN0304' and method 'onViewClicked'");
    target.bocoTapN0304 = Utils.castView(view, R.id.boco_tap_n_03_04, "field 'bocoTapN0304'", TextView.class);
    bocoTapN0304View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boco_tap_n_03_05, "field 'bocoTapN0305' and method 'onViewClicked'");
    target.bocoTapN0305 = Utils.castView(view, R.id.boco_tap_n_03_05, "field 'bocoTapN0305'", TextView.class);
    bocoTapN0305View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boco_tap_n_03_06, "field 'bocoTapN0306' and method 'onViewClicked'");
    target.bocoTapN0306 = Utils.castView(view, R.id.boco_tap_n_03_06, "field 'bocoTapN0306'", TextView.class);
    bocoTapN0306View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boco_tap_n_03_07, "field 'bocoTapN0307' and method 'onViewClicked'");
    target.bocoTapN0307 = Utils.castView(view, R.id.boco_tap_n_03_07, "field 'bocoTapN0307'", TextView.class);
    bocoTapN0307View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view; after this step all ten listener fields are non-null, which unbind
    // relies on.
    view = Utils.findRequiredView(source, R.id.boco_tap_n_03_08, "field 'bocoTapN0308' and method 'onViewClicked'");
    target.bocoTapN0308 = Utils.castView(view, R.id.boco_tap_n_03_08, "field 'bocoTapN0308'", TextView.class);
    bocoTapN0308View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six layout containers are looked up last; any one missing still throws, after the
    // earlier views have been stored and their listeners attached.
    target.layoutIndexN11 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_n1_1, "field 'layoutIndexN11'", LinearLayout.class);
    target.layoutIndexN12 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_n1_2, "field 'layoutIndexN12'", LinearLayout.class);
    target.layoutIndexN13 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_n1_3, "field 'layoutIndexN13'", LinearLayout.class);
    target.layoutIndexN14 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_n1_4, "field 'layoutIndexN14'", LinearLayout.class);
    target.layoutIndexN15 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_n1_5, "field 'layoutIndexN15'", LinearLayout.class);
    target.layoutIndexN16 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_n1_6, "field 'layoutIndexN16'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the reference to a local lets the field be cleared at once while the rest of the
    // method still reaches the fragment.
    NetWorkFragment target = this.target;
    // A second call finds the field already null and throws instead of calling setOnClickListener
    // on the listener fields that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the null check above rejects any later call even if one
    // of the steps below throws.
    this.target = null;

    // Nulling every bound field stops the fragment from holding views that no longer belong to a
    // live layout; fields the fragment reads after this point will be null.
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
    target.bocoTapN0301 = null;
    target.bocoTapN0302 = null;
    target.bocoTapN0303 = null;
    target.bocoTapN0304 = null;
    target.bocoTapN0305 = null;
    target.bocoTapN0306 = null;
    target.bocoTapN0307 = null;
    target.bocoTapN0308 = null;
    target.layoutIndexN11 = null;
    target.layoutIndexN12 = null;
    target.layoutIndexN13 = null;
    target.layoutIndexN14 = null;
    target.layoutIndexN15 = null;
    target.layoutIndexN16 = null;

    // Each listener holds the fragment through its captured reference, so removing it breaks the
    // link from the view back to the fragment. Nulling the stored view afterwards leaves this
    // binding holding nothing.
    bocoTapN01View.setOnClickListener(null);
    bocoTapN01View = null;
    bocoTapN02View.setOnClickListener(null);
    bocoTapN02View = null;
    bocoTapN0301View.setOnClickListener(null);
    bocoTapN0301View = null;
    bocoTapN0302View.setOnClickListener(null);
    bocoTapN0302View = null;
    bocoTapN0303View.setOnClickListener(null);
    bocoTapN0303View = null;
    bocoTapN0304View.setOnClickListener(null);
    bocoTapN0304View = null;
    bocoTapN0305View.setOnClickListener(null);
    bocoTapN0305View = null;
    bocoTapN0306View.setOnClickListener(null);
    bocoTapN0306View = null;
    bocoTapN0307View.setOnClickListener(null);
    bocoTapN0307View = null;
    // The last pair; every field set in the constructor is cleared by the end of this method.
    bocoTapN0308View.setOnClickListener(null);
    bocoTapN0308View = null;
  }
}
