/*
 * Draws a rounded badge over a target view. bindTarget swaps the target in its parent for a
 * FrameLayout that holds the target with this full-size view on top. Each setter stores its value
 * in a field or paint and invalidates. onDraw then works out, on every draw, the shown text, the
 * badge size from the text paint's metrics, and the position from gravity and offsets. Text set
 * with setBadgeText wins over the number until setBadgeNumber clears it.
 */
package com.welrarix.util.bdageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Badge view: bindTarget puts the target and this view into a FrameLayout in the target's place,
 * and this view draws the badge over the target's corner given by the gravity and offsets.
 */
public class QBadgeView extends View implements Badge {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mBadgeNumber;
    private String mBadgeText;
    /**
     * END is resolved against the layout direction in onDraw, so with right-to-left layout this
     * default lands on the left.
     */
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(11));
        // Default inset is 1dp from the two edges of the chosen corner.
        mOffsetX = dp(1);
        mOffsetY = dp(1);
    }

    /**
     * Converts dp to pixels with the current display density, e.g. 11dp at density 2 gives 22px.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View targetView) {
        ViewParent parent = targetView.getParent();
        // A target with no ViewGroup parent is left where it is, and the badge is added nowhere.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // Index and params are read before removal so the container takes the target's exact
            // slot and size in the parent.
            int index = group.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            group.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            group.addView(container, index, params);
            // Per axis, the target keeps WRAP_CONTENT if it had it and otherwise fills the
            // container; the container itself carries the old params.
            container.addView(targetView, new FrameLayout.LayoutParams(
                    params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    params != null && params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after the target so it is drawn on top of it.
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        // Clearing the text lets the number show again; otherwise any earlier text would keep
        // overriding it.
        mBadgeText = null;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        mBadgeText = badgeText;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        // With isDpValue false the size is taken as raw pixels.
        mTextPaint.setTextSize(isDpValue ? dp(size) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            mBackgroundPaint.setShadowLayer(dp(1), 0, dp(1), 0x55000000);
        } else {
            mBackgroundPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    /**
     * @return the text shown, "" for a plain dot, or null when the badge is hidden
     */
    String getShownText() {
        // Any text wins over the number, even an empty string, which onDraw then draws as a plain
        // dot.
        if (mBadgeText != null) {
            return mBadgeText;
        }
        if (mBadgeNumber == 0) {
            return null;
        }
        if (mBadgeNumber < 0) {
            return "";
        }
        // E.g. 5 gives "5" and 100 gives "99+".
        return mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    /** The badge takes no room of its own: the container is as big as the target, and the badge covers it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with a hint of 0 takes the spec size only under EXACTLY and gives 0
        // otherwise. The MATCH_PARENT params from bindTarget are what give it the container's
        // size.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getShownText();
        if (text == null) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height.
        float textHeight = fm.descent - fm.ascent;
        // A dot is an 8dp circle; text gets 2dp above and below, e.g. a 13px line at density 1
        // gives a 17px badge.
        float height = text.length() == 0 ? dp(8) : textHeight + dp(4);
        // Width is never below the height, so one digit stays a circle; wider text adds 4dp per
        // side, e.g. "99+" measuring 18px at density 1 gives max(17, 26) = 26.
        float width = text.length() == 0 ? height : Math.max(height, mTextPaint.measureText(text) + dp(8));
        float left;
        float top;
        // Turns START/END into LEFT/RIGHT for the current direction; any other horizontal value,
        // including none, centres the badge.
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            left = mOffsetX;
        } else if (horizontal == Gravity.RIGHT) {
            left = getWidth() - mOffsetX - width;
        } else {
            left = (getWidth() - width) / 2;
        }
        // Vertical gravity needs no direction resolving; anything but TOP or BOTTOM centres the
        // badge vertically.
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            top = mOffsetY;
        } else if (vertical == Gravity.BOTTOM) {
            top = getHeight() - mOffsetY - height;
        } else {
            top = (getHeight() - height) / 2;
        }
        mRect.set(left, top, left + width, top + height);
        // A radius of half the height rounds both ends fully, giving a circle when width equals
        // height.
        canvas.drawRoundRect(mRect, height / 2, height / 2, mBackgroundPaint);
        if (text.length() > 0) {
            // Moves the baseline so the text's ascent-to-descent box is centred on the rect:
            // centerY minus (ascent + descent) / 2.
            canvas.drawText(text, mRect.centerX(), mRect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }
}
