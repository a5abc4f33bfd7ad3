/*
 * Context-taking wrappers that pass each call on to the Share-based GestureLockUtil in the base
 * utils package. Each method ignores its Context argument, so the context passed has no effect on
 * the result.
 */
package com.welrarix.util.ui;

import android.content.Context;

/**
 * Gesture-lock state for the app hall screens; the same store as
 * {@link com.welrarix.android.app.base.utils.gesturelock.GestureLockUtil} (Share).
 */
public class GestureLockUtil {

    public static void setExited(Context context) {
        com.welrarix.android.app.base.utils.gesturelock.GestureLockUtil.setExited();
    }

    public static void setLeave(Context context) {
        com.welrarix.android.app.base.utils.gesturelock.GestureLockUtil.setLeave();
    }

    public static String getGesturePattern(Context context, String userId) {
        return com.welrarix.android.app.base.utils.gesturelock.GestureLockUtil.getGesturePattern(userId);
    }

    public static void removeGesture(Context context, String userId) {
        com.welrarix.android.app.base.utils.gesturelock.GestureLockUtil.removeGesture(userId);
    }
}
