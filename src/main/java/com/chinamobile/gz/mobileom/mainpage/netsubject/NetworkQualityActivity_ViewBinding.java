/*
 * Connects NetworkQualityActivity's name text, time text and list view to the views with ids
 * boco_tv_name, boco_tv_time and boco_list_view. It looks them up from the given root, or from the
 * window's decor view when no root is given. unbind nulls all three fields and the stored target,
 * so a later call throws IllegalStateException.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class NetworkQualityActivity_ViewBinding implements Unbinder {
  private NetworkQualityActivity target;

  @UiThread
  public NetworkQualityActivity_ViewBinding(NetworkQualityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkQualityActivity_ViewBinding(NetworkQualityActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the layout lacks that id.
    target.bocoTvName = Utils.findRequiredViewAsType(source, R.id.boco_tv_name, "field 'bocoTvName'", TextView.class);
    target.bocoTvTime = Utils.findRequiredViewAsType(source, R.id.boco_tv_time, "field 'bocoTvTime'", TextView.class);
    target.bocoListView = Utils.findRequiredViewAsType(source, R.id.boco_list_view, "field 'bocoListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkQualityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bocoTvName = null;
    target.bocoTvTime = null;
    target.bocoListView = null;
  }
}
