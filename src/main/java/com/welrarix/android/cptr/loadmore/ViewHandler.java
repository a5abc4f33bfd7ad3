/*
 * Lets a content view take a load-more footer and click listener, returning whether it handled it,
 * and set a scroll-to-bottom callback.
 */
package com.welrarix.android.cptr.loadmore;

import android.view.View;

/**视图处理程序，用于显示列表视图等控件的更多**/
public interface ViewHandler {

    public boolean handleSetAdapter(View contentView, ILoadViewMoreFactory.ILoadMoreView footView, View.OnClickListener onClickLoadMoreListener);

    public void setOnScrollBottomListener(View contentView, OnScrollBottomListener onScorllBottomListener);

}
