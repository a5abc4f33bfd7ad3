/*
 * Binds the fragment's three annotated fields to views looked up by id in the given root, checking
 * each against its declared type through findRequiredViewAsType. unbind nulls those fields and
 * drops the target reference, so a binding can be cleared only once.
 */
package com.chinamobile.gz.mobileom.dwview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class DWViewCompanyFragment_ViewBinding implements Unbinder {
  private DWViewCompanyFragment target;

  @UiThread
  public DWViewCompanyFragment_ViewBinding(DWViewCompanyFragment target, View source) {
    this.target = target;

    target.mContain = Utils.findRequiredViewAsType(source, R.id.fragment_dwviewcompany_content, "field 'mContain'", LinearLayout.class);
    target.mSpCompany = Utils.findRequiredViewAsType(source, R.id.fragment_dwviewcompany_compay_sp, "field 'mSpCompany'", Spinner.class);
    target.mSpPro = Utils.findRequiredViewAsType(source, R.id.fragment_dwviewcompany_pro_sp, "field 'mSpPro'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DWViewCompanyFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContain = null;
    target.mSpCompany = null;
    target.mSpPro = null;
  }
}
