/*
 * Wires the views of an IndexConfigActivity layout into the activity's fields, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor searches any given root view, finds each required view by id and casts
 * it to the field's type. Every lookup is required, so the activity's content view must already be
 * set before either constructor runs. unbind clears its own target reference before nulling the
 * fields, so a second call throws instead of repeating the work.
 */
package com.chinamobile.gz.mobileom.indexconfig.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;
import com.xw.repo.XEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class IndexConfigActivity_ViewBinding implements Unbinder {
  private IndexConfigActivity target;

  @UiThread
  public IndexConfigActivity_ViewBinding(IndexConfigActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexConfigActivity_ViewBinding(IndexConfigActivity target, View source) {
    this.target = target;

    // The description string only names the field in that error message and has no effect on the
    // lookup itself.
    target.mXetIndexsearch = Utils.findRequiredViewAsType(source, R.id.boco_xet_indexsearch, "field 'mXetIndexsearch'", XEditText.class);
    target.mLayoutIndexsearch = Utils.findRequiredViewAsType(source, R.id.boco_layout_indexsearch, "field 'mLayoutIndexsearch'", FrameLayout.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.boco_layout_back, "field 'mLayoutBack'", FrameLayout.class);
    target.mRbIndexAdded = Utils.findRequiredViewAsType(source, R.id.boco_rb_index_added, "field 'mRbIndexAdded'", RadioButton.class);
    target.mRbIndexAll = Utils.findRequiredViewAsType(source, R.id.boco_rb_index_all, "field 'mRbIndexAll'", RadioButton.class);
    target.mSegIndexconfig = Utils.findRequiredViewAsType(source, R.id.boco_seg_indexconfig, "field 'mSegIndexconfig'", SegmentedGroup.class);
    target.mVpIndexconfig = Utils.findRequiredViewAsType(source, R.id.boco_vp_indexconfig, "field 'mVpIndexconfig'", ViewPager.class);
    target.mResetLayout = Utils.findRequiredViewAsType(source, R.id.boco_layout_reset, "field 'mResetLayout'", LinearLayout.class);
    target.mResetIv = Utils.findRequiredViewAsType(source, R.id.boco_iv_reset, "field 'mResetIv'", ImageView.class);
    target.mResetTv = Utils.findRequiredViewAsType(source, R.id.boco_tv_reset, "field 'mResetTv'", TextView.class);
    target.mSaveLayout = Utils.findRequiredViewAsType(source, R.id.boco_layout_save, "field 'mSaveLayout'", LinearLayout.class);
    target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.boco_iv_save, "field 'mSaveIv'", ImageView.class);
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.boco_tv_save, "field 'mSaveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexConfigActivity target = this.target;
    // The target reference doubles as the "still bound" flag: it is null only after an earlier
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means that even if a later step failed, the binding
    // would count as already released.
    this.target = null;

    // Nulling each field drops the activity's hold on views that belong to a layout which is being
    // torn down.
    target.mXetIndexsearch = null;
    target.mLayoutIndexsearch = null;
    target.mLayoutBack = null;
    target.mRbIndexAdded = null;
    target.mRbIndexAll = null;
    target.mSegIndexconfig = null;
    target.mVpIndexconfig = null;
    target.mResetLayout = null;
    target.mResetIv = null;
    target.mResetTv = null;
    target.mSaveLayout = null;
    target.mSaveIv = null;
    target.mSaveTv = null;
  }
}
