/*
 * Callback invoked to fetch the next page of data.
 */
package com.welrarix.android.cptr.loadmore;

public interface OnLoadMoreListener {

    public void loadMore();

}
