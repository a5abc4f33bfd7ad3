/*
 * Binds NetWorkThreeActivity's views. The constructors find the radio group and both tables by ID
 * under the given root view, which defaults to the window's decor view, and assign them to the
 * activity's fields. unbind nulls all three fields and the stored target, and it may be called
 * only once.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrarix.table.view.FixedHeaderTableView;
import com.chinamobile.gz.mobileom.R;

public class NetWorkThreeActivity_ViewBinding implements Unbinder {
  private NetWorkThreeActivity target;

  @UiThread
  public NetWorkThreeActivity_ViewBinding(NetWorkThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetWorkThreeActivity_ViewBinding(NetWorkThreeActivity target, View source) {
    this.target = target;

    // Throws if the ID is absent or the view is not a RadioGroup, so the activity can rely on the
    // field being non-null after binding.
    target.radioGroupType = Utils.findRequiredViewAsType(source, R.id.radio_group_type, "field 'radioGroupType'", RadioGroup.class);
    target.bocoTableNet = Utils.findRequiredViewAsType(source, R.id.boco_table_net, "field 'bocoTableNet'", FixedHeaderTableView.class);
    target.bocoTableNet1 = Utils.findRequiredViewAsType(source, R.id.boco_table_net1, "field 'bocoTableNet1'", FixedHeaderTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWorkThreeActivity target = this.target;
    // The target is cleared first, so a repeated call fails here before touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroupType = null;
    target.bocoTableNet = null;
    target.bocoTableNet1 = null;
  }
}
