/*
 * Binds and releases the fragment's single table view. The constructor finds R.id.tableView under
 * the given root and assigns it to the fragment's field, throwing if it is missing or of another
 * type. unbind clears that field and the held target, so a second call throws
 * IllegalStateException.
 */
package com.chinamobile.gz.mobileom.statistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class ZeroBusinessOltProvinceFragment_ViewBinding implements Unbinder {
    private ZeroBusinessOltProvinceFragment target;

    @UiThread
    public ZeroBusinessOltProvinceFragment_ViewBinding(ZeroBusinessOltProvinceFragment target, View source) {
        this.target = target;

        target.tableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'tableView'", FixedHeaderTableView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZeroBusinessOltProvinceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tableView = null;
    }
}
