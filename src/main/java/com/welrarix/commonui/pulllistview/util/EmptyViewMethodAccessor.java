package com.welrarix.commonui.pulllistview.util;

import android.view.View;

/**
 * Implemented by refreshable AdapterViews whose empty view is managed by the pull-to-refresh
 * wrapper: setEmptyView goes to the wrapper, setEmptyViewInternal to the AdapterView itself.
 */
public interface EmptyViewMethodAccessor {

    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);
}
