/*
 * Connects the MMS report list activity's two view fields to their layout views and clears them on
 * unbind, in ButterKnife's binding pattern.
 */
package com.chinamobile.gz.mobileom.notification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class NotificatioCXListActivity_ViewBinding implements Unbinder {
    private NotificatioCXListActivity target;

    @UiThread
    public NotificatioCXListActivity_ViewBinding(NotificatioCXListActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificatioCXListActivity_ViewBinding(NotificatioCXListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails at bind time.
        target.listView = Utils.findRequiredViewAsType(source, R.id.notify_list, "field 'listView'", ListView.class);
        target.noMessagell = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessagell'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificatioCXListActivity target = this.target;
        // A second unbind is rejected; target is cleared before the fields, so later calls see
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.noMessagell = null;
    }
}
