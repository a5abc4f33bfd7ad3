/*
 * Passes each horizontal scroll change to every registered listener, in the order they were added,
 * after the framework has handled it. Following a header from the rows is left to those listeners.
 */
package com.welrarix.commonui.scrolltable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A HorizontalScrollView that reports its scrolling, so a table header can follow its rows.
 */
public class CHScrollView extends HorizontalScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Listeners are only ever appended. Nothing in this class removes them, and a listener added
     * twice is called twice.
     */
    private final List<OnScrollChangedListener> listeners = new ArrayList<OnScrollChangedListener>();

    public CHScrollView(Context context) {
        super(context);
    }

    public CHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The framework handling runs first, so listeners see offsets the view has already
        // applied.
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
