/*
 * Base tab fragment that supplies the shared list layout, takes the activity and the current user,
 * finds the pull-to-refresh frame and the list, and tracks whether the tab is started. The
 * BaseBmdpFragment superclass calls the three overridden hooks. isShowing is true only between
 * onStart and onStop.
 */
package com.chinamobile.gz.mobileom.wos.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.wos.po.Constant;
import com.chinamobile.wos.mobileom.R;
import com.welrarix.android.app.base.fragment.BaseBmdpFragment;
import com.welrarix.android.cptr.PtrClassicFrameLayout;
import com.welrarix.std.mobileom.util.po.User;

/**
 * A tab of the sheet detail screens: a pull-to-refresh list.
 */
public abstract class ViewPagerBaseFragment extends BaseBmdpFragment {

	protected PtrClassicFrameLayout mClassicPtrLayout;
	protected ListView mListView;
	protected boolean isRequesting = false;
	protected boolean isShowing = false;
	protected Context context;
	protected Activity activity;
	protected User user;

	@Override
	protected int setMainView() {
		return R.layout.boco_wos_layout_viewpager_list;
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();
		// user is whichever user the Constant singleton holds when this runs; a user set there
		// later is not picked up.
		activity = getActivity();
		context = activity;
		user = Constant.getInstance().getUser();
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		mClassicPtrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.boco_wos_layout_ptrclassic);
		// The refresh header uses the progress animation drawable from the base library's own R,
		// not from this module's resources.
		mClassicPtrLayout.setCustomHeaderProgressView(getResources()
				.getDrawable(com.welrarix.android.app.base.R.drawable.boco_animation_progress));
		mListView = (ListView) rootView.findViewById(R.id.pull_list_view);
	}

	@Override
	public void onStart() {
		super.onStart();
		isShowing = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		isShowing = false;
	}
}
