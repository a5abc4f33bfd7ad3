/*
 * Binds four views of the special statistics home fragment, namely a fixed-header table, an
 * indicator, a view pager and the parent layout, to its fields, and nulls them on unbind. Only the
 * constructor taking a source view exists, so the fragment must pass the root view it inflated.
 * Unbind works once; a second call throws.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import com.welrarix.android.indicator.CustomIndicator;
import com.welrarix.table.view.FixedHeaderTableView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

/**
 * Binder returned by ButterKnife.bind for SpecialStatisticsHomeFragment (what the annotation processor would write for its
 * @BindView fields). It sets the fields on bind and clears them on unbind.
 */
public class SpecialStatisticsHomeFragment_ViewBinding implements Unbinder {
  private SpecialStatisticsHomeFragment target;

  @UiThread
  public SpecialStatisticsHomeFragment_ViewBinding(SpecialStatisticsHomeFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from source or holds another view type, and names the
    // field in that error.
    target.tableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'tableView'", FixedHeaderTableView.class);
    target.bocoIndicatorInstrument = Utils.findRequiredViewAsType(source, R.id.boco_indicator_instrument, "field 'bocoIndicatorInstrument'", CustomIndicator.class);
    target.bocoPagerInstrument = Utils.findRequiredViewAsType(source, R.id.boco_pager_instrument, "field 'bocoPagerInstrument'", ViewPager.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialStatisticsHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binder keeps no reference to the fragment, so it cannot hold it alive.
    this.target = null;

    target.tableView = null;
    target.bocoIndicatorInstrument = null;
    target.bocoPagerInstrument = null;
    target.parentLayout = null;
  }
}
