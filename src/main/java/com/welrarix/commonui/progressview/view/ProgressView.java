/*
 * Builds a horizontal, centred row of a spinner and a text view padded away from it; setText only
 * changes the text, and nothing in this class stops or hides the spinner.
 */
package com.welrarix.commonui.progressview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrarix.commonutil.display.DisplayUtil;

/**
 * A spinner with a line of status text beside it.
 */
public class ProgressView extends LinearLayout {

    private final TextView textView;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The same value from DisplayUtil.dip2px(context, 24) is used for width and height, so the
        // spinner is always square.
        int size = DisplayUtil.dip2px(context, 24);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setPadding(DisplayUtil.dip2px(context, 8), 0, 0, 0);
        addView(textView);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
