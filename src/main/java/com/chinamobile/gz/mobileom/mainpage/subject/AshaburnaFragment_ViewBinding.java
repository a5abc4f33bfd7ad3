/*
 * Binds the views of an AshaburnaFragment layout to that fragment's fields and sends taps on three
 * cards to the fragment's onViewClicked, then undoes all of it in unbind. The constructor looks up
 * each view by resource id inside the source view and casts it to TextView or CardView where the
 * field has that type. A required lookup that finds nothing, or finds the wrong type, throws, and
 * the quoted field description names the culprit. The three tappable views are also kept in this
 * object so unbind can remove their listeners. unbind may run only once per binding, because it
 * clears target and a second call then throws.
 */
package com.chinamobile.gz.mobileom.mainpage.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class AshaburnaFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is set to null by unbind, and that null doubles as
     * the "already unbound" flag.
     */
    private AshaburnaFragment target;

    /**
     * The tappable views are kept here, not read back from the target, because unbind nulls the
     * target's fields before it removes the click listeners.
     */
    private View bocoTapD01View;
    private View bocoTapD02View;
    private View bocoTapD03View;

    @UiThread
    public AshaburnaFragment_ViewBinding(final AshaburnaFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each tappable card: it is found as a plain View, cast to
        // CardView for the field, remembered for unbind, and then given its listener.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one step. The quoted string only
        // labels the field in the exception message.
        target.bocoTvD11current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_1current, "field 'bocoTvD11current'", TextView.class);
        // Column views are bound without a cast, so any View subclass in the layout is accepted
        // for these fields.
        target.bocoColumnD11sp = Utils.findRequiredView(source, R.id.boco_column_d1_1sp, "field 'bocoColumnD11sp'");
        target.bocoTvD11time = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_1time, "field 'bocoTvD11time'", TextView.class);
        target.bocoTvD12current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_2current, "field 'bocoTvD12current'", TextView.class);
        target.bocoColumnD12sp = Utils.findRequiredView(source, R.id.boco_column_d1_2sp, "field 'bocoColumnD12sp'");
        target.bocoTvD12time = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_2time, "field 'bocoTvD12time'", TextView.class);
        target.bocoTvD13current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_3current, "field 'bocoTvD13current'", TextView.class);
        target.bocoColumnD13sp = Utils.findRequiredView(source, R.id.boco_column_d1_3sp, "field 'bocoColumnD13sp'");
        // The field name and the id share the same "ime" spelling. Renaming only the layout id or
        // only the field makes this lookup fail when the binding is built.
        target.bocoTvD13ime = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_3ime, "field 'bocoTvD13ime'", TextView.class);
        target.bocoTvD14current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_4current, "field 'bocoTvD14current'", TextView.class);
        target.bocoColumnD14sp = Utils.findRequiredView(source, R.id.boco_column_d1_4sp, "field 'bocoColumnD14sp'");
        target.bocoTvD14time = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_4time, "field 'bocoTvD14time'", TextView.class);
        target.bocoTvD15current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_5current, "field 'bocoTvD15current'", TextView.class);
        target.bocoColumnD15sp = Utils.findRequiredView(source, R.id.boco_column_d1_5sp, "field 'bocoColumnD15sp'");
        target.bocoTvD15time = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_5time, "field 'bocoTvD15time'", TextView.class);
        // The description names both the field and the click method, so a missing view reports
        // that the click handler depends on it too.
        view = Utils.findRequiredView(source, R.id.boco_tap_d_01, "field 'bocoTapD01' and method 'onViewClicked'");
        target.bocoTapD01 = Utils.castView(view, R.id.boco_tap_d_01, "field 'bocoTapD01'", CardView.class);
        bocoTapD01View = view;
        // The debouncing listener drops further clicks that arrive before the main thread has
        // handled the first one. A double tap therefore does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three cards call the same handler. The fragment tells them apart by the
                // clicked view passed in.
                target.onViewClicked(clickedView);
            }
        });
        target.bocoTvD201 = Utils.findRequiredViewAsType(source, R.id.boco_tv_d2_01, "field 'bocoTvD201'", TextView.class);
        target.bocoTvD202 = Utils.findRequiredViewAsType(source, R.id.boco_tv_d2_02, "field 'bocoTvD202'", TextView.class);
        target.bocoTvD203 = Utils.findRequiredViewAsType(source, R.id.boco_tv_d2_03, "field 'bocoTvD203'", TextView.class);
        view = Utils.findRequiredView(source, R.id.boco_tap_d_02, "field 'bocoTapD02' and method 'onViewClicked'");
        target.bocoTapD02 = Utils.castView(view, R.id.boco_tap_d_02, "field 'bocoTapD02'", CardView.class);
        bocoTapD02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.bocoTvD31current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d3_1current, "field 'bocoTvD31current'", TextView.class);
        target.bocoColumnD31sp = Utils.findRequiredView(source, R.id.boco_column_d3_1sp, "field 'bocoColumnD31sp'");
        target.bocoTvD31time = Utils.findRequiredViewAsType(source, R.id.boco_tv_d3_1time, "field 'bocoTvD31time'", TextView.class);
        target.bocoTvD32current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d3_2current, "field 'bocoTvD32current'", TextView.class);
        target.bocoColumnD32sp = Utils.findRequiredView(source, R.id.boco_column_d3_2sp, "field 'bocoColumnD32sp'");
        target.bocoTvD32time = Utils.findRequiredViewAsType(source, R.id.boco_tv_d3_2time, "field 'bocoTvD32time'", TextView.class);
        target.bocoTvD33current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d3_3current, "field 'bocoTvD33current'", TextView.class);
        target.bocoColumnD33sp = Utils.findRequiredView(source, R.id.boco_column_d3_3sp, "field 'bocoColumnD33sp'");
        target.bocoTvD33ime = Utils.findRequiredViewAsType(source, R.id.boco_tv_d3_3ime, "field 'bocoTvD33ime'", TextView.class);
        target.bocoTvD34current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d3_4current, "field 'bocoTvD34current'", TextView.class);
        target.bocoColumnD34sp = Utils.findRequiredView(source, R.id.boco_column_d3_4sp, "field 'bocoColumnD34sp'");
        target.bocoTvD34time = Utils.findRequiredViewAsType(source, R.id.boco_tv_d3_4time, "field 'bocoTvD34time'", TextView.class);
        target.bocoTvD35current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d3_5current, "field 'bocoTvD35current'", TextView.class);
        target.bocoColumnD35sp = Utils.findRequiredView(source, R.id.boco_column_d3_5sp, "field 'bocoColumnD35sp'");
        target.bocoTvD35time = Utils.findRequiredViewAsType(source, R.id.boco_tv_d3_5time, "field 'bocoTvD35time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.boco_tap_d_03, "field 'bocoTapD03' and method 'onViewClicked'");
        target.bocoTapD03 = Utils.castView(view, R.id.boco_tap_d_03, "field 'bocoTapD03'", CardView.class);
        bocoTapD03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this one, or the fields and listeners below stay
     * in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        AshaburnaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field resets makes any later call fail at the guard above.
        this.target = null;

        // Nulling every bound field stops the fragment from holding views of a layout that is
        // being torn down.
        target.bocoTvD11current = null;
        target.bocoColumnD11sp = null;
        target.bocoTvD11time = null;
        target.bocoTvD12current = null;
        target.bocoColumnD12sp = null;
        target.bocoTvD12time = null;
        target.bocoTvD13current = null;
        target.bocoColumnD13sp = null;
        target.bocoTvD13ime = null;
        target.bocoTvD14current = null;
        target.bocoColumnD14sp = null;
        target.bocoTvD14time = null;
        target.bocoTvD15current = null;
        target.bocoColumnD15sp = null;
        target.bocoTvD15time = null;
        target.bocoTapD01 = null;
        target.bocoTvD201 = null;
        target.bocoTvD202 = null;
        target.bocoTvD203 = null;
        target.bocoTapD02 = null;
        target.bocoTvD31current = null;
        target.bocoColumnD31sp = null;
        target.bocoTvD31time = null;
        target.bocoTvD32current = null;
        target.bocoColumnD32sp = null;
        target.bocoTvD32time = null;
        target.bocoTvD33current = null;
        target.bocoColumnD33sp = null;
        target.bocoTvD33ime = null;
        target.bocoTvD34current = null;
        target.bocoColumnD34sp = null;
        target.bocoTvD34time = null;
        target.bocoTvD35current = null;
        target.bocoColumnD35sp = null;
        target.bocoTvD35time = null;
        target.bocoTapD03 = null;

        // Removing the listeners drops the anonymous listeners, which capture target, from the
        // views before the references here are cleared.
        bocoTapD01View.setOnClickListener(null);
        bocoTapD01View = null;
        bocoTapD02View.setOnClickListener(null);
        bocoTapD02View = null;
        bocoTapD03View.setOnClickListener(null);
        bocoTapD03View = null;
    }
}
