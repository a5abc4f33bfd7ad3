package com.welrarix.commonui.scrolltable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Base of the table cell texts that draw their own frame (CLTextView, CNLTextView).
 */
public class CTextView extends TextView {

    public CTextView(Context context) {
        super(context);
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
