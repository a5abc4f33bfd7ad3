/*
 * Forwards to DisplayUtil.dip2px, so the result is rounded to the nearest pixel.
 */
package com.welrarix.commonutil.dimconvertor;

import android.content.Context;

import com.welrarix.commonutil.display.DisplayUtil;

/**
 * dp to pixel conversion.
 */
public class DimConvertor {

    public static int dip2Pix(Context context, int dip) {
        return DisplayUtil.dip2px(context, dip);
    }
}
