/*
 * Connects the nine @BindView fields of ProvinceComplaintDetailActivity to views in its layout and
 * later clears them again. The ButterKnife.bind call in the activity's initView uses the
 * activity's decor view as the search root. unbind may run only once, and it resets every bound
 * field to null.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class ProvinceComplaintDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on unbind; a null value marks the bindings as already
   * cleared.
   */
  private ProvinceComplaintDetailActivity target;

  @UiThread
  public ProvinceComplaintDetailActivity_ViewBinding(ProvinceComplaintDetailActivity target) {
    // Searches the whole window from the decor view, so the layout from setMainView must already
    // be installed before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvinceComplaintDetailActivity_ViewBinding(ProvinceComplaintDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so layout ids and field types must stay in step.
    target.indexName = Utils.findRequiredViewAsType(source, R.id.index_name, "field 'indexName'", TextView.class);
    target.indexImg = Utils.findRequiredViewAsType(source, R.id.index_img, "field 'indexImg'", ImageView.class);
    target.indexLayout = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayout'", RelativeLayout.class);
    target.indexTableView = Utils.findRequiredViewAsType(source, R.id.index_tableView, "field 'indexTableView'", FixedHeaderTableView.class);
    target.topName = Utils.findRequiredViewAsType(source, R.id.top_name, "field 'topName'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.topTableView = Utils.findRequiredViewAsType(source, R.id.top_tableView, "field 'topTableView'", FixedHeaderTableView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceComplaintDetailActivity target = this.target;
    // A second unbind throws instead of silently passing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexName = null;
    target.indexImg = null;
    target.indexLayout = null;
    target.indexTableView = null;
    target.topName = null;
    target.topImg = null;
    target.topLayout = null;
    target.topTableView = null;
    target.parentLayout = null;
  }
}
