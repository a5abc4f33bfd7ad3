/*
 * Callback fired when the content has scrolled to its bottom.
 */
package com.welrarix.android.cptr.loadmore;

public interface OnScrollBottomListener {

    public void onScorllBootom();

}
