/*
 * ButterKnife binding for NotificationXSBListActivity. The constructors look up each required view
 * by id in the given root and assign it to the matching activity field. unbind sets those fields
 * to null, which is what mHandler's null check on swipeRefreshLayout relies on.
 */
package com.chinamobile.gz.mobileom.notification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class NotificationXSBListActivity_ViewBinding implements Unbinder {
    private NotificationXSBListActivity target;

    @UiThread
    public NotificationXSBListActivity_ViewBinding(NotificationXSBListActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationXSBListActivity_ViewBinding(NotificationXSBListActivity target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refrash, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.notify_list, "field 'listView'", ListView.class);
        target.noMessageLL = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessageLL'", LinearLayout.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.selectDateLL = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'selectDateLL'", LinearLayout.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationXSBListActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.listView = null;
        target.noMessageLL = null;
        target.date = null;
        target.selectDateLL = null;
        target.line = null;
    }
}
