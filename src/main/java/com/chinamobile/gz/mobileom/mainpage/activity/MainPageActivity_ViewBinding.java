/*
 * Binds views from MainPageActivity's layout into its fields, then clears them again. The
 * one-argument constructor searches under the activity's window decor view, and the two-argument
 * one takes any root view. unbind sets every bound field back to null.
 */
package com.chinamobile.gz.mobileom.mainpage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class MainPageActivity_ViewBinding implements Unbinder {
  private MainPageActivity target;

  @UiThread
  public MainPageActivity_ViewBinding(MainPageActivity target) {
    // The decor view is the window's top view, so every id in the content layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPageActivity_ViewBinding(MainPageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.boco_layout_appbar, "field 'mAppbarLayout'", FrameLayout.class);
    target.mLayoutFragment = Utils.findRequiredViewAsType(source, R.id.boco_layout_fragment, "field 'mLayoutFragment'", FrameLayout.class);
    target.mRbWs = Utils.findRequiredViewAsType(source, R.id.boco_rb_wt, "field 'mRbWs'", RadioButton.class);
    target.mRbNoti = Utils.findRequiredViewAsType(source, R.id.boco_rb_noti, "field 'mRbNoti'", RadioButton.class);
    target.mRbApp = Utils.findRequiredViewAsType(source, R.id.boco_rb_app, "field 'mRbApp'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.boco_rb_mine, "field 'mRbMine'", RadioButton.class);
    target.mRgMainPage = Utils.findRequiredViewAsType(source, R.id.boco_rg_mainpage, "field 'mRgMainPage'", RadioGroup.class);
    target.appcenter_ab = Utils.findRequiredViewAsType(source, R.id.appcenter_ab, "field 'appcenter_ab'", RelativeLayout.class);
    target.mRbMainPage = Utils.findRequiredViewAsType(source, R.id.boco_rb_mainpage, "field 'mRbMainPage'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageActivity target = this.target;
    // Bindings can be cleared only once. target is set to null first, so a second unbind fails
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbarLayout = null;
    target.mLayoutFragment = null;
    target.mRbWs = null;
    target.mRbNoti = null;
    target.mRbApp = null;
    target.mRbMine = null;
    target.mRgMainPage = null;
    target.appcenter_ab = null;
    target.mRbMainPage = null;
  }
}
