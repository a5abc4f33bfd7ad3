/*
 * Connects each @BindView field of the statistics activity to its view by id and clears those
 * fields again. The constructor looks up every view under the given root and casts it to the
 * field's type; findRequiredViewAsType throws when an id is missing or the view has a different
 * type. unbind sets every field to null and may run only once.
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

public class SpecialStatisticsMainActivity_ViewBinding implements Unbinder {
  private SpecialStatisticsMainActivity target;

  @UiThread
  public SpecialStatisticsMainActivity_ViewBinding(SpecialStatisticsMainActivity target) {
    // The one-argument form uses the window's decor view as the root, so every id is searched in
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialStatisticsMainActivity_ViewBinding(SpecialStatisticsMainActivity target,
      View source) {
    // Kept so that unbind knows which object's fields to clear.
    this.target = target;

    target.cityChoiceLayout = Utils.findRequiredViewAsType(source, R.id.cityChoiceLayout, "field 'cityChoiceLayout'", RelativeLayout.class);
    target.granularityChoiceLayout = Utils.findRequiredViewAsType(source, R.id.granularityChoiceLayout, "field 'granularityChoiceLayout'", RelativeLayout.class);
    target.calendarImg = Utils.findRequiredViewAsType(source, R.id.calendarImg, "field 'calendarImg'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.rgSegment = Utils.findRequiredViewAsType(source, R.id.rg_segment, "field 'rgSegment'", RadioGroup.class);
    target.titleBgLayout = Utils.findRequiredViewAsType(source, R.id.title_bg_layout, "field 'titleBgLayout'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.mobileomParent = Utils.findRequiredViewAsType(source, R.id.mobileom_parent, "field 'mobileomParent'", LinearLayout.class);
    target.rbColumn = Utils.findRequiredViewAsType(source, R.id.rb_column, "field 'rbColumn'", RadioButton.class);
    target.rbTrend = Utils.findRequiredViewAsType(source, R.id.rb_trend, "field 'rbTrend'", RadioButton.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", RelativeLayout.class);
    target.granularityText = Utils.findRequiredViewAsType(source, R.id.granularityText, "field 'granularityText'", TextView.class);
    target.regionTextView = Utils.findRequiredViewAsType(source, R.id.regionTextView, "field 'regionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialStatisticsMainActivity target = this.target;
    // A second call throws because the first call set target to null; target is cleared before the
    // fields so the binding counts as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, and any later use of them reads null.
    target.cityChoiceLayout = null;
    target.granularityChoiceLayout = null;
    target.calendarImg = null;
    target.timeText = null;
    target.rgSegment = null;
    target.titleBgLayout = null;
    target.flContent = null;
    target.mobileomParent = null;
    target.rbColumn = null;
    target.rbTrend = null;
    target.calendarLayout = null;
    target.granularityText = null;
    target.regionTextView = null;
  }
}
