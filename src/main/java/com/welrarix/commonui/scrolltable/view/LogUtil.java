/*
 * Wraps android.util.Log with a tag taken once from the given class; for example,
 * LogUtil(WheelView.class) logs as "WheelView".
 */
package com.welrarix.commonui.scrolltable.view;

import android.util.Log;

/**
 * Logging tagged with a class's simple name.
 */
public class LogUtil {

    private final String tag;

    public LogUtil(Class<?> clazz) {
        tag = clazz.getSimpleName();
    }

    public void i(String msg) {
        Log.i(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }
}
