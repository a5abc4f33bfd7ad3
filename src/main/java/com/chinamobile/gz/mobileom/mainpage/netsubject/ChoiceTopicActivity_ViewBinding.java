/*
 * Looks up the seven views that ChoiceTopicActivity uses by resource ID and stores them in its
 * fields, then sets them all back to null on unbind. Binding must happen before those fields are
 * read. unbind works only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class ChoiceTopicActivity_ViewBinding implements Unbinder {
  private ChoiceTopicActivity target;

  @UiThread
  public ChoiceTopicActivity_ViewBinding(ChoiceTopicActivity target) {
    // Binds against the window's decor view, so each ID is searched for in the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceTopicActivity_ViewBinding(ChoiceTopicActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is missing or the view has the
    // wrong type, so a layout change cannot leave a field silently null.
    target.bocoTlNetviewGxRt = Utils.findRequiredViewAsType(source, R.id.boco_tl_netview_gx_rt, "field 'bocoTlNetviewGxRt'", TabLayout.class);
    target.bocoVpNetviewGxRt = Utils.findRequiredViewAsType(source, R.id.boco_vp_netview_gx_rt, "field 'bocoVpNetviewGxRt'", ViewPager.class);
    target.bocoTvRegion = Utils.findRequiredViewAsType(source, R.id.boco_tv_region, "field 'bocoTvRegion'", TextView.class);
    target.bocoEdSearch = Utils.findRequiredViewAsType(source, R.id.boco_ed_search, "field 'bocoEdSearch'", EditText.class);
    target.bocoListView = Utils.findRequiredViewAsType(source, R.id.boco_list_view, "field 'bocoListView'", ListView.class);
    target.bocoIvSearch = Utils.findRequiredViewAsType(source, R.id.boco_iv_search, "field 'bocoIvSearch'", ImageView.class);
    // The field is a plain View, so no type check is needed.
    target.bocoChoiceHeader = Utils.findRequiredView(source, R.id.boco_choice_header, "field 'bocoChoiceHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.bocoTlNetviewGxRt = null;
    target.bocoVpNetviewGxRt = null;
    target.bocoTvRegion = null;
    target.bocoEdSearch = null;
    target.bocoListView = null;
    target.bocoIvSearch = null;
    target.bocoChoiceHeader = null;
  }
}
