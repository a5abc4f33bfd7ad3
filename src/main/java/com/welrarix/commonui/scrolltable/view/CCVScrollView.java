/*
 * A ScrollView subclass that only keeps the Context given to either constructor; all scrolling
 * behaviour is inherited.
 */
package com.welrarix.commonui.scrolltable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CCVScrollView extends ScrollView {


    Context context;

    public CCVScrollView(Context context) {
        super(context);
        this.context = context;
    }


    public CCVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

}
