/*
 * Binds LoginActivity's view fields to views looked up by id under a root view, which defaults to
 * the window's decor view, and routes login-button clicks to target.onClick() through a debouncing
 * listener. unbind() undoes this in reverse: it nulls every field the constructor set and removes
 * the click listener, and a second call throws IllegalStateException.
 */
package com.chinamobile.gz.mobileom.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View mBtnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity's decor view as the root, so every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view has the wrong type;
    // the quoted text names the field in that error.
    target.mEtUser = Utils.findRequiredViewAsType(source, R.id.boco_et_user, "field 'mEtUser'", EditText.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.boco_et_pass, "field 'mEtPass'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.boco_btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.boco_btn_login, "field 'mBtnLogin'", Button.class);
    // Kept so unbind can detach the listener from the view after the target's field has been
    // cleared.
    mBtnLoginView = view;
    // Debouncing drops a rapid second tap, so one burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    target.mLayoutRempassGzmom = Utils.findRequiredViewAsType(source, R.id.boco_layout_rempass_gzmom, "field 'mLayoutRempassGzmom'", FrameLayout.class);
    target.mIvRempass = Utils.findRequiredViewAsType(source, R.id.boco_iv_rempass_gzmom, "field 'mIvRempass'", ImageView.class);
    target.mPhone1Tv = Utils.findRequiredViewAsType(source, R.id.boco_tv_phone_mc1, "field 'mPhone1Tv'", TextView.class);
    target.mPhone2Tv = Utils.findRequiredViewAsType(source, R.id.boco_tv_phone_mc2, "field 'mPhone2Tv'", TextView.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.boco_tv_more_login, "field 'mMoreTv'", TextView.class);
    target.mLlMContact1 = Utils.findRequiredViewAsType(source, R.id.boco_ll_mcontact1, "field 'mLlMContact1'", LinearLayout.class);
    target.mRlMContact2 = Utils.findRequiredViewAsType(source, R.id.boco_rl_mcontact2, "field 'mRlMContact2'", RelativeLayout.class);
    target.mMode1Tv = Utils.findRequiredViewAsType(source, R.id.boco_tv_model_mc1, "field 'mMode1Tv'", TextView.class);
    target.mMode2Tv = Utils.findRequiredViewAsType(source, R.id.boco_tv_model_mc2, "field 'mMode2Tv'", TextView.class);
    target.mName1Tv = Utils.findRequiredViewAsType(source, R.id.boco_tv_name_mc1, "field 'mName1Tv'", TextView.class);
    target.mName2Tv = Utils.findRequiredViewAsType(source, R.id.boco_tv_name_mc2, "field 'mName2Tv'", TextView.class);
    target.mForgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'mForgetPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, since the target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so unbinding never runs twice on the same target.
    this.target = null;

    target.mEtUser = null;
    target.mEtPass = null;
    target.mBtnLogin = null;
    target.mLayoutRempassGzmom = null;
    target.mIvRempass = null;
    target.mPhone1Tv = null;
    target.mPhone2Tv = null;
    target.mMoreTv = null;
    target.mLlMContact1 = null;
    target.mRlMContact2 = null;
    target.mMode1Tv = null;
    target.mMode2Tv = null;
    target.mName1Tv = null;
    target.mName2Tv = null;
    target.mForgetPassword = null;

    // Removes the listener so the button no longer holds a reference back to the unbound activity.
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;
  }
}
