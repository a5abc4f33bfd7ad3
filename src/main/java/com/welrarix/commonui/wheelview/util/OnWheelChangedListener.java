package com.welrarix.commonui.wheelview.util;

import com.welrarix.commonui.wheelview.view.WheelView;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
