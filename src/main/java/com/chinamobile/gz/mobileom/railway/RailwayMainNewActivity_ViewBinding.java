/*
 * Binds boco_dropDownMenu from a source view (the window's decor view by default) into the
 * activity's mDropDownMenu field, failing if the view is absent. unbind clears that field and the
 * target reference.
 */
package com.chinamobile.gz.mobileom.railway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.dropdownmenu.DropDownMenu;
import com.chinamobile.gz.mobileom.R;

public class RailwayMainNewActivity_ViewBinding implements Unbinder {
    private RailwayMainNewActivity target;

    @UiThread
    public RailwayMainNewActivity_ViewBinding(RailwayMainNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RailwayMainNewActivity_ViewBinding(RailwayMainNewActivity target, View source) {
        this.target = target;

        target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.boco_dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RailwayMainNewActivity target = this.target;
        // A second unbind call throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDropDownMenu = null;
    }
}
