/*
 * The constructor styles the badge as white 12sp text on a red GradientDrawable with 9dp corners
 * and leaves it gone. With a non-null target, it then swaps the target for a FrameLayout that
 * holds both the target and the badge.
 */
package com.welrarix.commonui.badge.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrarix.commonutil.display.DisplayUtil;

/**
 * A small rounded count shown over the top-right corner of a target view. The target is moved
 * into a FrameLayout in its place, with the badge on top. Hidden until show().
 */
public class BadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        int padH = DisplayUtil.dip2px(context, 5);
        setPadding(padH, 0, padH, 0);
        setTextColor(Color.WHITE);
        setTextSize(12);
        setGravity(Gravity.CENTER);
        background.setCornerRadius(DisplayUtil.dip2px(context, 9));
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setVisibility(View.GONE);
        // A null target leaves the badge in no layout.
        if (target != null) {
            attach(context, target);
        }
    }

    private void attach(Context context, View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        // A target not yet in a layout has no slot to take over, so the badge stays unattached.
        if (parent == null) {
            return;
        }
        // The index and layout params are read before removeView, so the container fills the
        // target's exact slot with the target's own sizing.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The badge is added last so it draws over the target, pinned top-right.
        container.addView(this, lp);
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        setBackgroundDrawable(background);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }
}
