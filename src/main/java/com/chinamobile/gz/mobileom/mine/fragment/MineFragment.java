/*
 * Supplies a single layout resource id to its base fragment through setMainView and holds no other
 * state or logic.
 */
package com.chinamobile.gz.mobileom.mine.fragment;

import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.chinamobile.gz.mobileom.R;

/**
 * 我的
 */

public class MineFragment extends BaseBmdpFragment {

    @Override
    protected int setMainView() {
        return R.layout.boco_layout_mine_gzmom;
    }
}
