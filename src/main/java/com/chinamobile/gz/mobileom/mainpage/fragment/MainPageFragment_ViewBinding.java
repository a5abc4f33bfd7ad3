/*
 * Looks up each of the fragment's views by resource id in the given root view and stores it in the
 * matching field of MainPageFragment, and unbind clears all of them again. Each lookup goes
 * through Butterknife's Utils.findRequiredViewAsType. That call throws when the id is missing or
 * the view has another type, naming the quoted field in the message. The binding holds the
 * fragment until unbind, which may run only once.
 */
package com.chinamobile.gz.mobileom.mainpage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.android.app.base.ui.noscrolllv.NoScrollListView;
import com.welrarix.android.indicator.CirclePageIndicator;
import com.chinamobile.gz.mobileom.R;

public class MainPageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value here means unbind already ran, which
   * a second call detects.
   */
  private MainPageFragment target;

  /**
   * Must run on the UI thread. The source view must contain every listed id, or binding stops at
   * the first missing one with an exception, leaving later fields unset.
   */
  @UiThread
  public MainPageFragment_ViewBinding(MainPageFragment target, View source) {
    this.target = target;

    // The class passed last fixes the cast, so the pager field gets a ViewPager. If the layout
    // changes the widget to another type, this fails here at bind time rather than later.
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.boco_ablayout_mainpage, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mMpIndexViewPager = Utils.findRequiredViewAsType(source, R.id.boco_viewpager_mpindex, "field 'mMpIndexViewPager'", ViewPager.class);
    target.mMpIndexPagerIndicator = Utils.findRequiredViewAsType(source, R.id.boco_indicator_mpindex, "field 'mMpIndexPagerIndicator'", CirclePageIndicator.class);
    target.mMpIndexChartLv = Utils.findRequiredViewAsType(source, R.id.boco_layout_container_indexchart, "field 'mMpIndexChartLv'", NoScrollListView.class);
    target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.boco_layout_topic_mp, "field 'mTopicLayout'", FrameLayout.class);
    target.mMainFLayout = Utils.findRequiredViewAsType(source, R.id.boco_fl_main_mp, "field 'mMainFLayout'", FrameLayout.class);
    target.mTitleLLayout = Utils.findRequiredViewAsType(source, R.id.boco_ll_title_mp, "field 'mTitleLLayout'", LinearLayout.class);
    target.mCorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCorLayout'", CoordinatorLayout.class);
    target.mIndexLl = Utils.findRequiredViewAsType(source, R.id.boco_fl_index_mp_gzmom, "field 'mIndexLl'", LinearLayout.class);
    target.mTopicFl = Utils.findRequiredViewAsType(source, R.id.boco_fl_topic_mp_gzmom, "field 'mTopicFl'", FrameLayout.class);
    // mTopicRb is bound as a LinearLayout and the four mRb fields below as TextView, so code using
    // them must treat them as those types.
    target.mTopicRb = Utils.findRequiredViewAsType(source, R.id.boco_rb_indexsc_gzmom, "field 'mTopicRb'", LinearLayout.class);
    target.mTopicLl = Utils.findRequiredViewAsType(source, R.id.boco_ll_topic_mp_gzmom, "field 'mTopicLl'", LinearLayout.class);
    target.mRtFFl = Utils.findRequiredViewAsType(source, R.id.boco_fl_rtfail_mp_gzmom, "field 'mRtFFl'", FrameLayout.class);
    target.m2GLl = Utils.findRequiredViewAsType(source, R.id.boco_ll_2g_mp_gzmom, "field 'm2GLl'", LinearLayout.class);
    target.m4GLl = Utils.findRequiredViewAsType(source, R.id.boco_ll_4g_mp_gzmom, "field 'm4GLl'", LinearLayout.class);
    target.mFwsFl = Utils.findRequiredViewAsType(source, R.id.boco_fl_fws_mp_gzmom, "field 'mFwsFl'", FrameLayout.class);
    target.mUnHandleLl = Utils.findRequiredViewAsType(source, R.id.boco_ll_unhandle_mp_gzmom, "field 'mUnHandleLl'", LinearLayout.class);
    target.mRbMpAllbs = Utils.findRequiredViewAsType(source, R.id.boco_rb_mp_allbs, "field 'mRbMpAllbs'", TextView.class);
    target.mRbMpRes = Utils.findRequiredViewAsType(source, R.id.boco_rb_mp_res, "field 'mRbMpRes'", TextView.class);
    target.mRbMpNetworks = Utils.findRequiredViewAsType(source, R.id.boco_rb_mp_networks, "field 'mRbMpNetworks'", TextView.class);
    target.mRbMpDwviews = Utils.findRequiredViewAsType(source, R.id.boco_rb_mp_dwviews, "field 'mRbMpDwviews'", TextView.class);
    target.m2gNumTv = Utils.findRequiredViewAsType(source, R.id.boco_tv_2gnum, "field 'm2gNumTv'", TextView.class);
    target.m4gNumTv = Utils.findRequiredViewAsType(source, R.id.boco_tv_4gnum, "field 'm4gNumTv'", TextView.class);
    target.mUnhandleTv = Utils.findRequiredViewAsType(source, R.id.boco_tv_unhandle, "field 'mUnhandleTv'", TextView.class);
    target.mUnhandleComplainTv = Utils.findRequiredViewAsType(source, R.id.boco_tv_unhandle_complain, "field 'mUnhandleComplainTv'", TextView.class);
    target.mTopicIv = Utils.findRequiredViewAsType(source, R.id.boco_iv_topic_mp_gzmom, "field 'mTopicIv'", ImageView.class);
    target.mNsvMp = Utils.findRequiredViewAsType(source, R.id.boco_nsv_mp_gzmom, "field 'mNsvMp'", NestedScrollView.class);
  }

  /**
   * Marked CallSuper, so an overriding unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainPageFragment target = this.target;
    // A second unbind throws instead of silently running, because target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the fragment reference before clearing fields, so this binding no longer keeps the
    // fragment alive.
    this.target = null;

    // Nulls every bound field in the order they were set, so the fragment holds no views once its
    // layout is gone. Using any of these fields afterwards gives a NullPointerException.
    target.mAppbarLayout = null;
    target.mMpIndexViewPager = null;
    target.mMpIndexPagerIndicator = null;
    target.mMpIndexChartLv = null;
    target.mTopicLayout = null;
    target.mMainFLayout = null;
    target.mTitleLLayout = null;
    target.mCorLayout = null;
    target.mIndexLl = null;
    target.mTopicFl = null;
    target.mTopicRb = null;
    target.mTopicLl = null;
    target.mRtFFl = null;
    target.m2GLl = null;
    target.m4GLl = null;
    target.mFwsFl = null;
    target.mUnHandleLl = null;
    target.mRbMpAllbs = null;
    target.mRbMpRes = null;
    target.mRbMpNetworks = null;
    target.mRbMpDwviews = null;
    target.m2gNumTv = null;
    target.m4gNumTv = null;
    target.mUnhandleTv = null;
    target.mUnhandleComplainTv = null;
    target.mTopicIv = null;
    target.mNsvMp = null;
  }
}
