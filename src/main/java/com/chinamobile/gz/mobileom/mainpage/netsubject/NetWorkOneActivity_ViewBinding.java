/*
 * Binds the table and image views of NetWorkOneActivity: it finds each one by id, checks its type
 * and assigns it to the activity's field. Unbind sets the fields back to null.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class NetWorkOneActivity_ViewBinding implements Unbinder {
    private NetWorkOneActivity target;

    @UiThread
    public NetWorkOneActivity_ViewBinding(NetWorkOneActivity target) {
        // Uses the window's decor view as the search root, so the layout must be set before
        // binding or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NetWorkOneActivity_ViewBinding(NetWorkOneActivity target, View source) {
        this.target = target;

        target.bocoTableNet = Utils.findRequiredViewAsType(source, R.id.boco_table_net, "field 'bocoTableNet'", FixedHeaderTableView.class);
        target.bocoIvImage = Utils.findRequiredViewAsType(source, R.id.boco_iv_image, "field 'bocoIvImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NetWorkOneActivity target = this.target;
        // Guards against unbinding twice: after the first call the target is null and a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bocoTableNet = null;
        target.bocoIvImage = null;
    }
}
