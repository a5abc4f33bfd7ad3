/*
 * Binds the four views of an AllIndexConfigFragment from its layout into the fragment's fields,
 * and clears them again on unbind.
 */
package com.chinamobile.gz.mobileom.indexconfig.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class AllIndexConfigFragment_ViewBinding implements Unbinder {
  private AllIndexConfigFragment target;

  @UiThread
  public AllIndexConfigFragment_ViewBinding(AllIndexConfigFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from source
    // or the view found has another type.
    target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.boco_layout_topic, "field 'mTopicLayout'", FrameLayout.class);
    target.mTopicTv = Utils.findRequiredViewAsType(source, R.id.boco_tv_topicname, "field 'mTopicTv'", TextView.class);
    target.mIvSelTopic = Utils.findRequiredViewAsType(source, R.id.boco_iv_seltopic, "field 'mIvSelTopic'", ImageView.class);
    target.mAllIndexConfigGv = Utils.findRequiredViewAsType(source, R.id.boco_gv_indexconfig, "field 'mAllIndexConfigGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllIndexConfigFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be released while the fragment lives on.
    target.mTopicLayout = null;
    target.mTopicTv = null;
    target.mIvSelTopic = null;
    target.mAllIndexConfigGv = null;
  }
}
