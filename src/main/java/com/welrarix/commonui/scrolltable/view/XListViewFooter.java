/*
 * Builds a centred footer row in code, a small progress spinner followed by a hint text, and
 * setState switches both. The constructor ends in STATE_NORMAL, so a new footer shows the hint
 * without a spinner; show and hide toggle the whole row.
 */
package com.welrarix.commonui.scrolltable.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "more" row under a table: STATE_NORMAL shows a hint, STATE_READY asks to release,
 * STATE_LOADING shows progress.
 */
public class XListViewFooter extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;

    private final TextView hint;
    private final ProgressBar progress;

    public XListViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10dp converted to pixels and truncated. It pads the row above and below and the hint on
        // its sides; at density 2 that is 20px.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size));
        hint = new TextView(context);
        hint.setPadding(pad, 0, pad, 0);
        addView(hint, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        // Any state other than STATE_LOADING, unknown values included, removes the spinner from
        // layout; an unknown value also gets the STATE_NORMAL text.
        progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        hint.setText(state == STATE_READY ? "松开载入更多" : state == STATE_LOADING ? "正在加载..." : "查看更多");
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
