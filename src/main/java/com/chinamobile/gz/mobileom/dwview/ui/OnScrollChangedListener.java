/*
 * Callback that receives an HScrollView's new and previous scroll offsets.
 */
package com.chinamobile.gz.mobileom.dwview.ui;

public interface OnScrollChangedListener {
	void onScrollChanged(HScrollView view, int x, int y, int oldx, int oldy);
}
