/*
 * Binds the chart WebView and the content layout of DWViewCityActivity by view id when ButterKnife
 * binds that activity, and clears both fields on unbind.
 */
package com.chinamobile.gz.mobileom.dwview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class DWViewCityActivity_ViewBinding implements Unbinder {
  private DWViewCityActivity target;

  @UiThread
  public DWViewCityActivity_ViewBinding(DWViewCityActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DWViewCityActivity_ViewBinding(DWViewCityActivity target, View source) {
    this.target = target;

    target.mWbChart = Utils.findRequiredViewAsType(source, R.id.dwviewcity_web, "field 'mWbChart'", WebView.class);
    target.mContain = Utils.findRequiredViewAsType(source, R.id.dwviewcity_content, "field 'mContain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DWViewCityActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWbChart = null;
    target.mContain = null;
  }
}
