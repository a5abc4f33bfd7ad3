// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): a layout that holds a screen's
// content and a menu behind it on the left or right. showMenu()/showSecondaryMenu() move the
// content aside to uncover the menu (all but the behind offset), a tap on the moved content
// closes it. No swipe gestures: the app only uses TOUCHMODE_NONE. A host activity calls
// attachToActivity after setContentView and setMenu for its behind view.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout menuFrame;
    private final FrameLayout secondaryMenuFrame;
    private final FrameLayout contentFrame;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_NONE;
    private int behindOffset;
    private int shadowWidth;
    private float fadeDegree;
    private Drawable secondaryShadow;
    /** 0 closed, -1 menu on the left open, 1 menu on the right open. */
    private int openSide;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        secondaryMenuFrame = new FrameLayout(context);
        contentFrame = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return openSide != 0 || super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (openSide != 0) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        showContent();
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            }
        };
        menuFrame.setVisibility(GONE);
        secondaryMenuFrame.setVisibility(GONE);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(secondaryMenuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** Moves the activity's content view into this menu and puts the menu in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (content != null) {
            contentFrame.addView(content);
        }
    }

    public void setMenu(int res) {
        setMenu(LayoutInflater.from(getContext()).inflate(res, menuFrame, false));
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menuFrame.addView(view);
    }

    /** The menu on the right in LEFT_RIGHT mode (the other modes have one menu). */
    public void setSecondaryMenu(int res) {
        secondaryMenuFrame.removeAllViews();
        secondaryMenuFrame.addView(LayoutInflater.from(getContext()).inflate(res, secondaryMenuFrame, false));
    }

    /** LEFT or RIGHT: the side of the menu; LEFT_RIGHT: the menu left, the secondary menu right. */
    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    /** How much of the content stays visible when a menu is open. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** How far the menu fades while it slides in (an open menu is not faded). */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setSecondaryShadowDrawable(int resId) {
        secondaryShadow = getResources().getDrawable(resId);
        invalidate();
    }

    /** Opens the menu (in RIGHT mode the one on the right). */
    public void showMenu() {
        open(mode == RIGHT ? 1 : -1);
    }

    /** Opens the menu on the right. */
    public void showSecondaryMenu() {
        open(mode == LEFT ? -1 : 1);
    }

    public void showContent() {
        openSide = 0;
        contentFrame.setTranslationX(0);
        menuFrame.setVisibility(GONE);
        secondaryMenuFrame.setVisibility(GONE);
        invalidate();
    }

    public boolean isMenuShowing() {
        return openSide != 0;
    }

    private void open(int side) {
        openSide = side;
        View menu = mode == LEFT_RIGHT && side == 1 ? secondaryMenuFrame : menuFrame;
        (menu == menuFrame ? secondaryMenuFrame : menuFrame).setVisibility(GONE);
        menu.setVisibility(VISIBLE);
        requestLayout();
        contentFrame.setTranslationX(-side * (getWidth() - behindOffset));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int menuSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - behindOffset), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        menuFrame.measure(menuSpec, heightSpec);
        secondaryMenuFrame.measure(menuSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int menuWidth = width - behindOffset;
        contentFrame.layout(0, 0, width, bottom - top);
        boolean menuOnRight = mode == RIGHT;
        menuFrame.layout(menuOnRight ? behindOffset : 0, 0, menuOnRight ? width : menuWidth, bottom - top);
        secondaryMenuFrame.layout(behindOffset, 0, width, bottom - top);
        if (openSide != 0) {
            contentFrame.setTranslationX(-openSide * menuWidth);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (openSide != 0 && secondaryShadow != null && shadowWidth > 0) {
            int edge = openSide == 1 ? behindOffset : getWidth() - behindOffset;
            int left = openSide == 1 ? edge : edge - shadowWidth;
            secondaryShadow.setBounds(left, 0, left + shadowWidth, getHeight());
            secondaryShadow.draw(canvas);
        }
    }
}
