/*
 * Converts density-independent pixels to physical pixels, rounded to the nearest pixel; for
 * example, 10dp at density 1.5 gives 15px.
 */
package com.welrarix.android.app.base.utils.display;

import android.content.Context;

/**
 * Unit conversion for layout code.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
