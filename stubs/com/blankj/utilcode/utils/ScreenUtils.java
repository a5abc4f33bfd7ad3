// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.utils) ScreenUtils: screen size in pixels.
package com.blankj.utilcode.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
