/*
 * Pages a ViewPager over a fixed list of prebuilt GridViews. Each page's view is also its key
 * object.
 */
package com.welrarix.apphall.guangxi.mix.horizontalgridview.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * Pages of tiles: one GridView per page of a ViewPager.
 */
public class MyViewPagerAdapter extends PagerAdapter {

	private Context mContext;
	private List<GridView> mLists;

	public MyViewPagerAdapter(Context context, List<GridView> lists) {
		this.mContext = context;
		this.mLists = lists;
	}

	@Override
	public int getCount() {
		return mLists.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The GridView returned by instantiateItem is itself the key, so identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView page = mLists.get(position);
		// A GridView can still be attached from an earlier instantiation; adding a view that
		// already has a parent throws IllegalStateException.
		if (page.getParent() != null) {
			((ViewGroup) page.getParent()).removeView(page);
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches the page but keeps it in mLists for reuse.
		container.removeView((View) object);
	}
}
