/*
 * Fills the activity's thirteen annotated view fields from a root view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root; each lookup goes
 * through Utils.findRequiredViewAsType, which fails with the quoted field name when a view is
 * absent or of another type. unbind works once; a second call throws IllegalStateException.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.android.indicator.CustomIndicator;
import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class LogStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are bound; set to null by unbind, which marks the bindings as cleared.
     */
    private LogStatisticsActivity target;

    @UiThread
    public LogStatisticsActivity_ViewBinding(LogStatisticsActivity target) {
        // Searches the whole window, so the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogStatisticsActivity_ViewBinding(LogStatisticsActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error raised when the id is not found or the
        // view has another type.
        target.granularityText = Utils.findRequiredViewAsType(source, R.id.granularityText, "field 'granularityText'", TextView.class);
        target.granularityChoiceLayout = Utils.findRequiredViewAsType(source, R.id.granularityChoiceLayout, "field 'granularityChoiceLayout'", RelativeLayout.class);
        target.calendarImg = Utils.findRequiredViewAsType(source, R.id.calendarImg, "field 'calendarImg'", ImageView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", RelativeLayout.class);
        target.rbColumn = Utils.findRequiredViewAsType(source, R.id.rb_column, "field 'rbColumn'", RadioButton.class);
        target.rbPie = Utils.findRequiredViewAsType(source, R.id.rb_pie, "field 'rbPie'", RadioButton.class);
        target.rgSegment = Utils.findRequiredViewAsType(source, R.id.rg_segment, "field 'rgSegment'", RadioGroup.class);
        target.titleBgLayout = Utils.findRequiredViewAsType(source, R.id.title_bg_layout, "field 'titleBgLayout'", RelativeLayout.class);
        target.bocoPagerInstrument = Utils.findRequiredViewAsType(source, R.id.boco_pager_instrument, "field 'bocoPagerInstrument'", ViewPager.class);
        target.bocoIndicatorInstrument = Utils.findRequiredViewAsType(source, R.id.boco_indicator_instrument, "field 'bocoIndicatorInstrument'", CustomIndicator.class);
        target.tableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'tableView'", FixedHeaderTableView.class);
        target.mobileomParent = Utils.findRequiredViewAsType(source, R.id.mobileom_parent, "field 'mobileomParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogStatisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above instead of
        // clearing the fields again.
        this.target = null;

        // Dropping every view reference lets the view tree be freed while the activity object
        // itself lives on.
        target.granularityText = null;
        target.granularityChoiceLayout = null;
        target.calendarImg = null;
        target.timeText = null;
        target.calendarLayout = null;
        target.rbColumn = null;
        target.rbPie = null;
        target.rgSegment = null;
        target.titleBgLayout = null;
        target.bocoPagerInstrument = null;
        target.bocoIndicatorInstrument = null;
        target.tableView = null;
        target.mobileomParent = null;
    }
}
