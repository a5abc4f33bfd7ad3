/*
 * Builds its layout in code: a vertical stack of a status-bar spacer and a fixed-height
 * FrameLayout that layers a left action row, a centred title and a right action row.
 * createActionView turns each action into an ImageView when a drawable is given and a TextView
 * otherwise; tapping the view calls the action's onClick. Sizes given in dp go through dp(). The
 * bar's background colour is copied to the spacer unless setStatusBarBackground sets the spacer's
 * colour afterwards.
 */
package com.welrarix.android.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarix.android.app.base.R;

/**
 * Title bar: an optional status-bar spacer (immersive mode), then a bar with left actions, a
 * centred title and right actions. Actions show a drawable or a text and call onClick when tapped.
 */
public class BocoTitleBar extends LinearLayout {

    private static final int DEFAULT_HEIGHT_DP = 48;
    private static final int DEFAULT_ACTION_SIZE_DP = 24;

    private View mStatusBarView;
    private FrameLayout mBarLayout;
    private LinearLayout mLeftLayout;
    private LinearLayout mRightLayout;
    private TextView mTitleView;
    private View mCustomTitleView;

    /**
     * One button of the bar. Override setDrawable (a drawable resource) or setText; setDrawableSize
     * gives the icon size in dp (0 for the default).
     */
    public abstract static class Action {
        /**
         * createActionView reads these once, when the action is added; a non-zero drawable takes
         * precedence over any text.
         */
        public int setDrawable() {
            return 0;
        }

        public String setText() {
            return null;
        }

        public int setDrawableSize() {
            return 0;
        }

        public abstract void onClick();
    }

    public BocoTitleBar(Context context) {
        this(context, null);
    }

    public BocoTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mStatusBarView = new View(context);
        mStatusBarView.setVisibility(GONE);
        // The spacer starts with zero height and hidden; setImmersive gives it the status bar's
        // height.
        addView(mStatusBarView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mBarLayout = new FrameLayout(context);
        addView(mBarLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(DEFAULT_HEIGHT_DP)));

        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setId(R.id.boco_titlebar_left);
        mLeftLayout.setOrientation(HORIZONTAL);
        mLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
        mBarLayout.addView(mLeftLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        mTitleView = new TextView(context);
        mTitleView.setId(R.id.boco_titlebar_title);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The side margins keep the title out of a 56 dp zone on each side; a longer title is cut
        // off with an ellipsis.
        titleParams.leftMargin = dp(56);
        titleParams.rightMargin = dp(56);
        mBarLayout.addView(mTitleView, titleParams);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setId(R.id.boco_titlebar_right);
        mRightLayout.setOrientation(HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        mBarLayout.addView(mRightLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 13 dp at density 1.5 is 19.5 + 0.5 = 20 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /**
     * Shows the given view in the title's place (centred) instead of the title text.
     */
    public void setCustomTitle(View view) {
        // Only one custom title is shown at a time, so the previous one is removed first; passing
        // null restores the text title.
        if (mCustomTitleView != null) {
            mBarLayout.removeView(mCustomTitleView);
        }
        mCustomTitleView = view;
        mTitleView.setVisibility(view != null ? GONE : VISIBLE);
        if (view != null) {
            mBarLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /**
     * @param size text size in sp
     */
    public void setTitleSize(float size) {
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTitleSizeDimens(int dimenResId) {
        // getDimension already returns pixels, so the size is set in px to avoid scaling it twice.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenResId));
    }

    /**
     * @param height bar height in dp, without the status-bar spacer
     */
    public void setTitleBarHeight(int height) {
        // Changes the existing layout params in place; the spacer's height is not part of this.
        mBarLayout.getLayoutParams().height = dp(height);
        mBarLayout.requestLayout();
    }

    /**
     * In immersive mode the content runs under the status bar, so a spacer of the status bar's
     * height keeps the bar below it.
     */
    public void setImmersive(Activity activity, boolean immersive) {
        if (immersive) {
            mStatusBarView.getLayoutParams().height = getStatusBarHeight(activity);
            mStatusBarView.setVisibility(VISIBLE);
        } else {
            mStatusBarView.getLayoutParams().height = 0;
            mStatusBarView.setVisibility(GONE);
        }
        mStatusBarView.requestLayout();
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name; if it is not found, the spacer
        // gets 0 height.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Colours the status-bar spacer separately from the bar.
     */
    public void setStatusBarBackground(int colorResId) {
        // Takes a colour resource id, not a colour value; a later setBackgroundColor call
        // overwrites it.
        mStatusBarView.setBackgroundColor(getResources().getColor(colorResId));
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // mStatusBarView is null until init() runs after the super constructor, so this check
        // covers any earlier call.
        if (mStatusBarView != null) {
            mStatusBarView.setBackgroundColor(color);
        }
    }

    public void addLeftAction(Action action) {
        mLeftLayout.addView(createActionView(action));
    }

    public void removeAllLeftActions() {
        mLeftLayout.removeAllViews();
    }

    public void addRightAction(Action action) {
        mRightLayout.addView(createActionView(action));
    }

    public void addRightAction(Action action, int index) {
        // index follows ViewGroup.addView, where -1 appends at the end.
        mRightLayout.addView(createActionView(action), index);
    }

    public void removeRightActionAt(int index) {
        // An index outside the row is ignored.
        if (index >= 0 && index < mRightLayout.getChildCount()) {
            mRightLayout.removeViewAt(index);
        }
    }

    private View createActionView(final Action action) {
        View view;
        int drawable = action.setDrawable();
        if (drawable != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(drawable);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A drawable size of 0 or less means the 24 dp default. With 12 dp padding on each
            // side, a default icon takes 48 dp by 24 dp.
            int size = dp(action.setDrawableSize() > 0 ? action.setDrawableSize() : DEFAULT_ACTION_SIZE_DP);
            int padding = dp(12);
            image.setPadding(padding, 0, padding, 0);
            image.setLayoutParams(new LinearLayout.LayoutParams(size + 2 * padding, size));
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(action.setText());
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = dp(12);
            text.setPadding(padding, 0, padding, 0);
            // Text actions fill the bar's height, so the whole height is tappable.
            text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            view = text;
        }
        view.setClickable(true);
        // The action is captured here, so each tap calls the onClick of the action this view was
        // created from.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onClick();
            }
        });
        return view;
    }
}
