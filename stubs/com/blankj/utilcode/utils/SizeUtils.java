// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.utils) SizeUtils: dp to pixels.
package com.blankj.utilcode.utils;

import android.content.Context;

public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
