// Stand-in for ProgressActivity (com.vlonjatg.progressactivity): a RelativeLayout that can replace
// its content with an error panel (image, title, description and a button).
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressActivity extends RelativeLayout {

    private LinearLayout errorView;
    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorDescription;
    private Button errorButton;

    public ProgressActivity(Context context) {
        super(context);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hides the content and shows the error panel; the button calls onClickListener. */
    public void showError(Drawable emptyImageDrawable, String errorTextTitle, String errorTextContent,
                          String errorButtonText, View.OnClickListener onClickListener) {
        if (errorView == null) {
            Context context = getContext();
            errorView = new LinearLayout(context);
            errorView.setOrientation(LinearLayout.VERTICAL);
            errorView.setGravity(Gravity.CENTER);
            errorImage = new ImageView(context);
            errorTitle = new TextView(context);
            errorTitle.setTextSize(18);
            errorDescription = new TextView(context);
            errorDescription.setGravity(Gravity.CENTER);
            errorButton = new Button(context);
            errorView.addView(errorImage);
            errorView.addView(errorTitle);
            errorView.addView(errorDescription);
            errorView.addView(errorButton);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(errorView, params);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == errorView ? VISIBLE : GONE);
        }
        errorImage.setImageDrawable(emptyImageDrawable);
        errorTitle.setText(errorTextTitle);
        errorDescription.setText(errorTextContent);
        errorButton.setText(errorButtonText);
        errorButton.setOnClickListener(onClickListener);
    }
}
