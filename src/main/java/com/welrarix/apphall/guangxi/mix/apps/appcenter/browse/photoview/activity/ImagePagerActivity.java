/*
 * Shows a list of image URLs full screen, one per page, starting at the index extra. A position /
 * total counter follows each page change. Pages are ImageViews filled by the shared ImageLoader
 * and removed when the pager destroys them, and a tap on any page closes the activity.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.browse.photoview.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.util.ImagViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * An app's screenshots full screen, one a page (extras image_urls, image_index: the first page).
 */
public class ImagePagerActivity extends FragmentActivity {

	/**
	 * Callers put the starting page index (an int, default 0) and the URL ArrayList under these
	 * keys.
	 */
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";

	private ViewPager mPager;
	private TextView indicator;
	private ArrayList<String> urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apphall_image_pager);
		int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		// Without the URL extra the list is empty: zero pages, and no null list reaches getCount
		// or showIndex.
		if (urls == null) {
			urls = new ArrayList<String>();
		}
		mPager = (ViewPager) findViewById(R.id.pager);
		indicator = (TextView) findViewById(R.id.indicator);
		mPager.setAdapter(new ImagePagerAdapter());
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		mPager.setCurrentItem(pagerPosition);
		// Called directly because the pager does not report a selection it is already on, as with
		// index 0.
		showIndex(pagerPosition);
	}

	private void showIndex(int position) {
		// Pages are 0-based and the counter is 1-based: position 0 of 5 URLs shows 1/5.
		indicator.setText((position + 1) + "/" + urls.size());
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(ImagePagerActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoader.getInstance().displayImage(urls.get(position), imageView, ImagViewUtil.getDispalyImageOptions());
			// A tap closes the pictures.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
