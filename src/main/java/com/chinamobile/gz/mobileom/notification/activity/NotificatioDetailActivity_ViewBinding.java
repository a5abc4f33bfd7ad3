/*
 * Connects the detail activity's four text view fields to their layout views and clears them on
 * unbind, in ButterKnife's binding pattern.
 */
package com.chinamobile.gz.mobileom.notification.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class NotificatioDetailActivity_ViewBinding implements Unbinder {
    private NotificatioDetailActivity target;

    @UiThread
    public NotificatioDetailActivity_ViewBinding(NotificatioDetailActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificatioDetailActivity_ViewBinding(NotificatioDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view is not a TextView, so a layout
        // mismatch fails at bind time rather than later when text is set.
        target.notifyTheme = Utils.findRequiredViewAsType(source, R.id.notify_theme, "field 'notifyTheme'", TextView.class);
        target.notifyReleaseTime = Utils.findRequiredViewAsType(source, R.id.notify_release_time, "field 'notifyReleaseTime'", TextView.class);
        target.notifyReleasePeople = Utils.findRequiredViewAsType(source, R.id.notify_release_people, "field 'notifyReleasePeople'", TextView.class);
        target.notifyNoticeContent = Utils.findRequiredViewAsType(source, R.id.notify_notice_content, "field 'notifyNoticeContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificatioDetailActivity target = this.target;
        // A second unbind is rejected; target is cleared before the fields, so later calls see
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notifyTheme = null;
        target.notifyReleaseTime = null;
        target.notifyReleasePeople = null;
        target.notifyNoticeContent = null;
    }
}
