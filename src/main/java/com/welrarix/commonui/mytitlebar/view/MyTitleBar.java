package com.welrarix.commonui.mytitlebar.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrarix.commonutil.display.DisplayUtil;

/**
 * Title bar of the work-sheet screens: actions on the left (usually a back arrow), a centred
 * title and actions on the right. An action shows its drawable, or its text when it has none.
 */
public class MyTitleBar extends RelativeLayout {

    private static final int DEFAULT_HEIGHT_DP = 48;
    private static final int DEFAULT_DRAWABLE_DP = 24;

    private final LinearLayout leftLayout;
    private final LinearLayout rightLayout;
    private final TextView titleView;
    private int statusBarHeight = 0;

    public MyTitleBar(Context context) {
        this(context, null);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(leftLayout, lp);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightLayout, lp);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Title from a string resource. */
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /** Title size in sp. */
    public void setTitleSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * With immersive on, the status bar turns translucent and the bar grows by its height, so
     * the bar's background shows behind the status bar.
     */
    public void setImmersive(Activity activity, boolean immersive) {
        if (!immersive || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        statusBarHeight = 0;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        requestLayout();
    }

    /**
     * The bar is its layout height (48dp when not exact) plus the status bar height when
     * immersive.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : DisplayUtil.dip2px(getContext(), DEFAULT_HEIGHT_DP);
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height + statusBarHeight, MeasureSpec.EXACTLY));
    }

    public void addLeftAction(Action action) {
        leftLayout.addView(createActionView(action));
    }

    public void addRightAction(Action action) {
        rightLayout.addView(createActionView(action));
    }

    public void removeAllLeftActions() {
        leftLayout.removeAllViews();
    }

    private View createActionView(final Action action) {
        View view;
        int padding = DisplayUtil.dip2px(getContext(), 10);
        if (action.setDrawable() != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.setDrawable());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int size = DisplayUtil.dip2px(getContext(),
                    action.setDrawableSize() > 0 ? action.setDrawableSize() : DEFAULT_DRAWABLE_DP);
            image.setLayoutParams(new LinearLayout.LayoutParams(size + 2 * padding, size + 2 * padding));
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(action.setText());
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setGravity(Gravity.CENTER);
            text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view = text;
        }
        view.setPadding(padding, padding, padding, padding);
        view.setTag(action);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onClick();
            }
        });
        return view;
    }

    /**
     * One button of the bar. onClick is required; the others are optional: a drawable resource
     * (0 for none), its size in dp (0 for the default) and a text shown when there is no
     * drawable.
     */
    public static abstract class Action {
        public abstract void onClick();

        public int setDrawable() {
            return 0;
        }

        public String setText() {
            return null;
        }

        public int setDrawableSize() {
            return 0;
        }
    }
}
