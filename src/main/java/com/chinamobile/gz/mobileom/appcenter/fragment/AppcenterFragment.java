/*
 * Supplies the application center screen's layout resource id to the base fragment by returning it
 * from setMainView.
 */
package com.chinamobile.gz.mobileom.appcenter.fragment;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.chinamobile.gz.mobileom.R;

/**
 * 应用中心
 */
public class AppcenterFragment extends BaseBmdpFragment {

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_appcenter_gzmom;
    }
}
