/*
 * Touch-handling contract that consumes MotionEvents, reports active scaling, and forwards
 * gestures to a listener.
 */
package com.welrarix.apphall.guangxi.mix.apps.appcenter.browse.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean isScaling();

	boolean onTouchEvent(MotionEvent ev);

	void setOnGestureListener(OnGestureListener listener);
	
}
