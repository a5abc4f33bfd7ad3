/*
 * Callback contract through which linked horizontal scroll views report offsets and register.
 */
package com.chinamobile.gz.mobileom.wos.module.adapter;

import com.chinamobile.gz.mobileom.wos.widget.CHScrollView;

public interface CHScrollViewListener {
	void onScrollChanged(int l, int t, int oldl, int oldt);

	void addView(CHScrollView sView);
}
