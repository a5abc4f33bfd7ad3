/*
 * Supplies banner pages from a list of drawable ids. Each page is a new ImageView stretched to fit
 * (FIT_XY), added to the container and removed again in destroyItem. The view itself is the page
 * key, which isViewFromObject compares by identity.
 */
package com.welrarix.apphall.guangxi.mix.advert.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * The banner's pictures (drawable ids), repeated without end: page n shows picture n mod count.
 */
public class AdvertImagePagerAdapter extends PagerAdapter {

	private Activity context;
	private List<Integer> imageIdList;

	public AdvertImagePagerAdapter(Activity context, List<Integer> imageIdList) {
		this.context = context;
		this.imageIdList = imageIdList;
	}

	@Override
	public int getCount() {
		// An empty list gives 0 pages, so instantiateItem is never called and its modulo never
		// divides by zero.
		return imageIdList.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// With 3 ids, page 7 shows index 7 % 3 = 1.
		imageView.setImageResource(imageIdList.get(position % imageIdList.size()));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
