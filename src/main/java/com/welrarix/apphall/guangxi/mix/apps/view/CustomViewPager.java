/*
 * Adds nothing to ViewPager beyond its two constructors; the one taking an AttributeSet lets
 * layouts inflate it by class name.
 */
package com.welrarix.apphall.guangxi.mix.apps.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the download manager's tabs.
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
