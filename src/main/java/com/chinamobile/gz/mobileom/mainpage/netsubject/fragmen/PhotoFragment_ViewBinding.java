/*
 * Butter Knife binding for PhotoFragment: the constructor finds the image view and the two count
 * text views in the root view and assigns them to the fragment's fields, and unbind sets them to
 * null so the fragment keeps no view references. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.fragmen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chinamobile.gz.mobileom.R;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  @UiThread
  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if its id is absent or the view has another
    // type.
    target.bocoIvImage = Utils.findRequiredViewAsType(source, R.id.boco_iv_image, "field 'bocoIvImage'", ImageView.class);
    target.bocoTvOnlineNum = Utils.findRequiredViewAsType(source, R.id.boco_tv_online_num, "field 'bocoTvOnlineNum'", TextView.class);
    target.bocoTvOfflineNum = Utils.findRequiredViewAsType(source, R.id.boco_tv_offline_num, "field 'bocoTvOfflineNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.bocoIvImage = null;
    target.bocoTvOnlineNum = null;
    target.bocoTvOfflineNum = null;
  }
}
