/*
 * Fills a BusinessActivity's view fields from a layout and sends taps on three cards to its
 * onViewClicked method, then undoes all of that in unbind. The two-argument constructor does every
 * lookup against a given source view. The one-argument constructor uses the activity's window
 * decor view as that source. Each card's view is also kept in a field of this binding, so that
 * unbind can still detach its click listener after the target's fields have been nulled. Call
 * unbind at most once per binding: a second call finds target already null and throws.
 */
package com.chinamobile.gz.mobileom.mainpage.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

/**
 * Unbinder handle for one activity instance; it holds the target only until unbind clears it.
 */
public class BusinessActivity_ViewBinding implements Unbinder {
    private BusinessActivity target;

    /**
     * Card views kept here only so unbind can remove the listeners set on them.
     */
    private View bocoTapB01View;
    private View bocoTapB02View;
    private View bocoTapB03View;

    @UiThread
    public BusinessActivity_ViewBinding(BusinessActivity target) {
        // The decor view is the root of the whole window, so lookups search every view the
        // activity has inflated.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with an exception naming the field if the id is absent, so a layout
     * without any of these ids cannot be bound at all.
     */
    @UiThread
    public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
        this.target = target;

        View view;
        // The description string lists both the field and the click method, so a missing card is
        // reported against both uses.
        view = Utils.findRequiredView(source, R.id.boco_tap_b_01, "field 'bocoTapB01' and method 'onViewClicked'");
        // castView checks the found view against CardView and throws if it is some other type.
        target.bocoTapB01 = Utils.castView(view, R.id.boco_tap_b_01, "field 'bocoTapB01'", CardView.class);
        bocoTapB01View = view;
        // The debouncing listener drops a second click that comes before the first has been
        // handled, which keeps a double tap from opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // Bars, labels and columns get no listeners; they are only assigned to fields for the
        // fragment-style code that resizes and labels them.
        target.bocoTvB1current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b1current, "field 'bocoTvB1current'", TextView.class);
        // Column and bar views are kept as plain View because only their layout params are
        // changed.
        target.bocoColumnB1sp = Utils.findRequiredView(source, R.id.boco_column_b1sp, "field 'bocoColumnB1sp'");
        target.bocoTvB1time = Utils.findRequiredViewAsType(source, R.id.boco_tv_b1time, "field 'bocoTvB1time'", TextView.class);
        target.layoutIndexB1 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_B_1, "field 'layoutIndexB1'", LinearLayout.class);
        target.bocoTvB2current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b2current, "field 'bocoTvB2current'", TextView.class);
        target.bocoColumnB2sp = Utils.findRequiredView(source, R.id.boco_column_b2sp, "field 'bocoColumnB2sp'");
        target.bocoTvB2time = Utils.findRequiredViewAsType(source, R.id.boco_tv_b2time, "field 'bocoTvB2time'", TextView.class);
        target.layoutIndexB2 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_B_2, "field 'layoutIndexB2'", LinearLayout.class);
        target.bocoTvB3current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b3current, "field 'bocoTvB3current'", TextView.class);
        target.bocoColumnB3sp = Utils.findRequiredView(source, R.id.boco_column_b3sp, "field 'bocoColumnB3sp'");
        target.bocoTvB3ime = Utils.findRequiredViewAsType(source, R.id.boco_tv_b3ime, "field 'bocoTvB3ime'", TextView.class);
        target.layoutIndexB3 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_B_3, "field 'layoutIndexB3'", LinearLayout.class);
        target.bocoTvB4current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b4current, "field 'bocoTvB4current'", TextView.class);
        target.bocoColumnB4sp = Utils.findRequiredView(source, R.id.boco_column_b4sp, "field 'bocoColumnB4sp'");
        target.bocoTvB4time = Utils.findRequiredViewAsType(source, R.id.boco_tv_b4time, "field 'bocoTvB4time'", TextView.class);
        target.layoutIndexB4 = Utils.findRequiredViewAsType(source, R.id.layoutIndex_B_4, "field 'layoutIndexB4'", LinearLayout.class);
        // The second card is bound the same way as the first and shares the same click method,
        // which tells cards apart by view id.
        view = Utils.findRequiredView(source, R.id.boco_tap_b_02, "field 'bocoTapB02' and method 'onViewClicked'");
        target.bocoTapB02 = Utils.castView(view, R.id.boco_tap_b_02, "field 'bocoTapB02'", CardView.class);
        bocoTapB02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.bocoTvB301 = Utils.findRequiredViewAsType(source, R.id.boco_tv_b3_01, "field 'bocoTvB301'", TextView.class);
        target.bocoTvB302 = Utils.findRequiredViewAsType(source, R.id.boco_tv_b3_02, "field 'bocoTvB302'", TextView.class);
        target.bocoTvB303 = Utils.findRequiredViewAsType(source, R.id.boco_tv_b3_03, "field 'bocoTvB303'", TextView.class);
        // The third card follows the same pattern as the first two.
        view = Utils.findRequiredView(source, R.id.boco_tap_b_03, "field 'bocoTapB03' and method 'onViewClicked'");
        target.bocoTapB03 = Utils.castView(view, R.id.boco_tap_b_03, "field 'bocoTapB03'", CardView.class);
        bocoTapB03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.bocoB1Bar01 = Utils.findRequiredView(source, R.id.boco_b1_bar1, "field 'bocoB1Bar01'");
        target.bocoB1Bar02 = Utils.findRequiredView(source, R.id.boco_b1_bar2, "field 'bocoB1Bar02'");
        target.bocoTvB11current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b1_1current, "field 'bocoTvB11current'", TextView.class);
        target.bocoTvB12current = Utils.findRequiredViewAsType(source, R.id.boco_tv_b1_2current, "field 'bocoTvB12current'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessActivity target = this.target;
        // A repeated unbind is reported as an error instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail fast at the check above.
        this.target = null;

        // Nulling the target's fields lets the views be collected even while the activity object
        // stays alive.
        target.bocoTapB01 = null;
        target.bocoTvB1current = null;
        target.bocoColumnB1sp = null;
        target.bocoTvB1time = null;
        target.layoutIndexB1 = null;
        target.bocoTvB2current = null;
        target.bocoColumnB2sp = null;
        target.bocoTvB2time = null;
        target.layoutIndexB2 = null;
        target.bocoTvB3current = null;
        target.bocoColumnB3sp = null;
        target.bocoTvB3ime = null;
        target.layoutIndexB3 = null;
        target.bocoTvB4current = null;
        target.bocoColumnB4sp = null;
        target.bocoTvB4time = null;
        target.layoutIndexB4 = null;
        target.bocoTapB02 = null;
        target.bocoTvB301 = null;
        target.bocoTvB302 = null;
        target.bocoTvB303 = null;
        target.bocoTapB03 = null;
        target.bocoB1Bar01 = null;
        target.bocoB1Bar02 = null;
        target.bocoTvB11current = null;
        target.bocoTvB12current = null;

        // Removing the listeners breaks the link from each view back to the target through the
        // anonymous listener classes.
        bocoTapB01View.setOnClickListener(null);
        bocoTapB01View = null;
        bocoTapB02View.setOnClickListener(null);
        bocoTapB02View = null;
        bocoTapB03View.setOnClickListener(null);
        bocoTapB03View = null;
    }
}
