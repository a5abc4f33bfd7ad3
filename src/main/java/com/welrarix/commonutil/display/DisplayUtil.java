/*
 * dp values are scaled by density and sp values by scaledDensity, so sp also follows the user's
 * font size.
 */
package com.welrarix.commonutil.display;

import android.content.Context;

/**
 * dp / sp to pixel conversion with the screen density.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 3dp at density 1.5 gives 4.5 + 0.5,
        // which is 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
