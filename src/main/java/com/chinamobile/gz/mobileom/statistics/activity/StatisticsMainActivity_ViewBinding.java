/*
 * Connects each bound field of StatisticsMainActivity to its view in the layout and releases those
 * references again. The constructor looks up every view by id under a root view, the window's
 * decor view by default, and assigns it to the activity. unbind then nulls the same fields and
 * drops the activity, so it can succeed only once.
 */
package com.chinamobile.gz.mobileom.statistics.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class StatisticsMainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
   */
  private StatisticsMainActivity target;

  @UiThread
  public StatisticsMainActivity_ViewBinding(StatisticsMainActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsMainActivity_ViewBinding(StatisticsMainActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted text names the field
    // in the error raised when it is missing or has another type.
    target.cityChoiceLayout = Utils.findRequiredViewAsType(source, R.id.cityChoiceLayout, "field 'cityChoiceLayout'", RelativeLayout.class);
    target.granularityChoiceLayout = Utils.findRequiredViewAsType(source, R.id.granularityChoiceLayout, "field 'granularityChoiceLayout'", RelativeLayout.class);
    target.calendarImg = Utils.findRequiredViewAsType(source, R.id.calendarImg, "field 'calendarImg'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.rgSegment = Utils.findRequiredViewAsType(source, R.id.rg_segment, "field 'rgSegment'", RadioGroup.class);
    target.titleBgLayout = Utils.findRequiredViewAsType(source, R.id.title_bg_layout, "field 'titleBgLayout'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.mobileomParent = Utils.findRequiredViewAsType(source, R.id.mobileom_parent, "field 'mobileomParent'", LinearLayout.class);
    target.rbMap = Utils.findRequiredViewAsType(source, R.id.rb_map, "field 'rbMap'", RadioButton.class);
    target.rbColumn = Utils.findRequiredViewAsType(source, R.id.rb_column, "field 'rbColumn'", RadioButton.class);
    target.rbTrend = Utils.findRequiredViewAsType(source, R.id.rb_trend, "field 'rbTrend'", RadioButton.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", RelativeLayout.class);
    target.granularityText = Utils.findRequiredViewAsType(source, R.id.granularityText, "field 'granularityText'", TextView.class);
    target.regionTextView = Utils.findRequiredViewAsType(source, R.id.regionTextView, "field 'regionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsMainActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.cityChoiceLayout = null;
    target.granularityChoiceLayout = null;
    target.calendarImg = null;
    target.timeText = null;
    target.rgSegment = null;
    target.titleBgLayout = null;
    target.flContent = null;
    target.mobileomParent = null;
    target.rbMap = null;
    target.rbColumn = null;
    target.rbTrend = null;
    target.calendarLayout = null;
    target.granularityText = null;
    target.regionTextView = null;
  }
}
