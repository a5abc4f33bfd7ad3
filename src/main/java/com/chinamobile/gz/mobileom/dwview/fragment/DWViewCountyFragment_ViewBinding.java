/*
 * Connects DWViewCountyFragment's two bound view fields to the inflated layout and clears them
 * again on unbind.
 */
package com.chinamobile.gz.mobileom.dwview.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class DWViewCountyFragment_ViewBinding implements Unbinder {
    private DWViewCountyFragment target;

    @UiThread
    public DWViewCountyFragment_ViewBinding(DWViewCountyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is absent from source or has a different view
        // type.
        target.mWbChart = Utils.findRequiredViewAsType(source, R.id.fragment_dwviewcounty_web, "field 'mWbChart'", WebView.class);
        target.mContain = Utils.findRequiredViewAsType(source, R.id.fragment_dwviewcounty_content, "field 'mContain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DWViewCountyFragment target = this.target;
        // Calling unbind a second time throws, because target was already set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWbChart = null;
        target.mContain = null;
    }
}
