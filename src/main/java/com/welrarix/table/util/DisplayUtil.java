package com.welrarix.table.util;

import android.content.Context;

/**
 * sp / dp to pixel conversion for table cell sizes.
 */
public class DisplayUtil {

    public static int sp2px(Context context, float spValue) {
        return com.welrarix.commonutil.display.DisplayUtil.sp2px(context, spValue);
    }
}
