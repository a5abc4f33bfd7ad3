/*
 * Wires an AshaburnaActivity to its layout. The constructor looks up each view the activity uses
 * by resource id and stores it in the matching activity field. It also attaches a click listener
 * to three CardView views, each forwarding the click to the activity's onViewClicked. unbind
 * reverses this by nulling every field and detaching the three listeners, and it works only once
 * per instance. The only state kept after construction is the target reference and the three
 * stored card views, which unbind needs.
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

public class AshaburnaActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set in the constructor and cleared by unbind, and a
     * null value marks the bindings as already released.
     */
    private AshaburnaActivity target;

    /**
     * Clickable card bound to R.id.boco_tap_d_01, kept only so unbind can remove its listener. The
     * next two fields do the same for the second and third cards.
     */
    private View view2131624568;
    private View view2131624589;
    private View view2131624593;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found. The content must already be set, or the required lookups below throw.
     */
    @UiThread
    public AshaburnaActivity_ViewBinding(AshaburnaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are searched under source, so any root that contains all these ids can be bound.
     */
    @UiThread
    public AshaburnaActivity_ViewBinding(final AshaburnaActivity target, View source) {
        this.target = target;

        // Scratch variable reused for the three clickable cards, which are needed as plain Views
        // for the listener and the stored reference as well as cast for the field.
        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is absent from source or the view is not a TextView. A layout change therefore fails
        // here at bind time rather than later through a null field.
        target.bocoTvD11current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_1current, "field 'bocoTvD11current'", TextView.class);
        // Column views are kept as plain View, so no type check is applied to them.
        target.bocoColumnD11sp = Utils.findRequiredView(source, R.id.boco_column_d1_1sp, "field 'bocoColumnD11sp'");
        target.bocoTvD11time = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_1time, "field 'bocoTvD11time'", TextView.class);
        target.bocoTvD12current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_2current, "field 'bocoTvD12current'", TextView.class);
        target.bocoColumnD12sp = Utils.findRequiredView(source, R.id.boco_column_d1_2sp, "field 'bocoColumnD12sp'");
        target.bocoTvD12time = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_2time, "field 'bocoTvD12time'", TextView.class);
        target.bocoTvD13current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_3current, "field 'bocoTvD13current'", TextView.class);
        target.bocoColumnD13sp = Utils.findRequiredView(source, R.id.boco_column_d1_3sp, "field 'bocoColumnD13sp'");
        target.bocoTvD13ime = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_3ime, "field 'bocoTvD13ime'", TextView.class);
        target.bocoTvD14current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_4current, "field 'bocoTvD14current'", TextView.class);
        target.bocoColumnD14sp = Utils.findRequiredView(source, R.id.boco_column_d1_4sp, "field 'bocoColumnD14sp'");
        target.bocoTvD14time = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_4time, "field 'bocoTvD14time'", TextView.class);
        target.bocoTvD15current = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_5current, "field 'bocoTvD15current'", TextView.class);
        target.bocoColumnD15sp = Utils.findRequiredView(source, R.id.boco_column_d1_5sp, "field 'bocoColumnD15sp'");
        target.bocoTvD15time = Utils.findRequiredViewAsType(source, R.id.boco_tv_d1_5time, "field 'bocoTvD15time'", TextView.class);
        // The description names both the field and the click method, so an absent card is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.boco_tap_d_01, "field 'bocoTapD01' and method 'onViewClicked'");
        // castView checks that the same view is a CardView before it is stored. The listener below
        // is attached to the uncast reference.
        target.bocoTapD01 = Utils.castView(view, R.id.boco_tap_d_01, "field 'bocoTapD01'", CardView.class);
        view2131624568 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a fast double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three cards call the same handler and pass the clicked view, so
                // onViewClicked must tell them apart from that view.
                target.onViewClicked(clickedView);
            }
        });
        // The middle group has three TextViews and no column view, unlike the five-row groups
        // before and after it.
        target.bocoTvD201 = Utils.findRequiredViewAsType(source, R.id.boco_tv_d2_01, "field 'bocoTvD201'", TextView.class);
        target.bocoTvD202 = Utils.findRequiredViewAsType(source, R.id.boco_tv_d2_02, "field 'bocoTvD202'", TextView.class);
        target.bocoTvD203 = Utils.findRequiredViewAsType(source, R.id.boco_tv_d2_03, "field 'bocoTvD203'", TextView.class);
        view = Utils.findRequiredView(source, R.id.boco_tap_d_02, "field 'bocoTapD02' and method 'onViewClicked'");
        target.bocoTapD02 = Utils.castView(view, R.id.boco_tap_d_02, "field 'bocoTapD02'", CardView.class);
        view2131624589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The third group repeats the first group's pattern of five rows, each with current text,
        // column view and time text, using ids under d3 instead of d1.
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
        view2131624593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * A second call throws. After the first call, the activity's bound fields read null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before the views are cleared, so a repeated
        // call fails the null check at once and throws "Bindings already cleared." instead of
        // clearing twice.
        AshaburnaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to these views, so any activity code
        // that touches them afterwards gets null.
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

        // Removing each listener breaks the link from the card back to the activity through the
        // anonymous listener that captured target. The stored reference is then dropped as well.
        view2131624568.setOnClickListener(null);
        view2131624568 = null;
        view2131624589.setOnClickListener(null);
        view2131624589 = null;
        view2131624593.setOnClickListener(null);
        view2131624593 = null;
    }
}
