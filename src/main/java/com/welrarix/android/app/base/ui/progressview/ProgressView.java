/*
 * A RelativeLayout that inflates its own layout into itself and keeps the TextView found there, so
 * callers can set the text and its color directly. Both constructors run init, which assigns the
 * TextView that every setter uses.
 */
package com.welrarix.android.app.base.ui.progressview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.android.app.base.R;

public class ProgressView extends RelativeLayout
{
    private TextView textView;

    public ProgressView(Context context)
    {
        super(context);
        init(context);
    }

    public void setTextColor(int color)
    {
        textView.setTextColor(color);
    }

    public void setTextColor(ColorStateList colorStateList)
    {
        textView.setTextColor(colorStateList);
    }


    public ProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);

    }


    public void init(Context context)
    {
        // Inflating with this view as root attaches the layout's children to it, which is why
        // findViewById on this view finds progress_tv next.
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.boco_layout_progressview, this);

        // If the layout has no progress_tv, textView stays null and each setter throws.
        textView = (TextView)findViewById(R.id.progress_tv);
    }

    public void setText(String text){
    	textView.setText(text);
    }

}
