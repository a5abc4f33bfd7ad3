/*
 * Builds all its children in the constructor: a home ImageButton pinned left, a LinearLayout
 * pinned right that gathers added actions, and a centred RadioGroup of two RadioButtons. The home
 * button and the group both start gone. setHomeAction shows the home button, and the group only
 * appears through setSegmentedRadioGroupVisibility.
 */
package com.welrarix.commonui.actionbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.welrarix.commonutil.display.DisplayUtil;

/**
 * The older title bar: a home action on the left, further actions on the right, and in the
 * middle an optional two-button segmented group (hidden until made visible).
 */
public class ActionBar extends RelativeLayout {

    /** A bar button: its icon and what a tap does. */
    public interface Action {
        int getDrawable();

        void performAction(View view);
    }

    private final ImageButton homeButton;
    private final LinearLayout actionsLayout;
    private final RadioGroup segmentedGroup;
    private final RadioButton leftButton;
    private final RadioButton rightButton;

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is at least 48dp tall, converted to pixels for the screen density.
        setMinimumHeight(DisplayUtil.dip2px(context, 48));

        homeButton = new ImageButton(context);
        // Colour 0 is transparent; it replaces the default button background so only the icon
        // shows.
        homeButton.setBackgroundColor(0);
        homeButton.setVisibility(View.GONE);
        // Full height and vertically centred, so the icon sits in the middle of the bar's left
        // edge.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(homeButton, lp);

        actionsLayout = new LinearLayout(context);
        actionsLayout.setGravity(Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(actionsLayout, lp);

        segmentedGroup = new RadioGroup(context);
        segmentedGroup.setOrientation(RadioGroup.HORIZONTAL);
        leftButton = new RadioButton(context);
        rightButton = new RadioButton(context);
        // Each button needs its own id, since RadioGroup selects children by id in check.
        leftButton.setId(View.generateViewId());
        rightButton.setId(View.generateViewId());
        segmentedGroup.addView(leftButton);
        segmentedGroup.addView(rightButton);
        segmentedGroup.check(leftButton.getId());
        segmentedGroup.setVisibility(View.GONE);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(segmentedGroup, lp);
    }

    /**
     * Each call replaces the icon and the click handler; the listener keeps the action object.
     */
    public void setHomeAction(final Action action) {
        homeButton.setImageResource(action.getDrawable());
        homeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        homeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Each call appends a new button after the earlier ones, so actions run left to right in the
     * order added; the button's tag holds the action.
     */
    public void addAction(final Action action) {
        ImageButton button = new ImageButton(getContext());
        button.setBackgroundColor(0);
        button.setImageResource(action.getDrawable());
        button.setTag(action);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        actionsLayout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setSegmentedRadioGroupVisibility(int visibility) {
        segmentedGroup.setVisibility(visibility);
    }

    /**
     * The two buttons carry no text until these setters are called.
     */
    public void setRadionLeftButtonText(CharSequence text) {
        leftButton.setText(text);
    }

    public void setRadionRightButtonText(CharSequence text) {
        rightButton.setText(text);
    }

    /**
     * The listener is set on the button itself; the RadioGroup still moves the check when the
     * button is tapped.
     */
    public void setOnRadionLeftButtonClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setOnRadionRightButtonClickListenter(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
