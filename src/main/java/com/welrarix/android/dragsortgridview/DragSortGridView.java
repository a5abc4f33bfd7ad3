package com.welrarix.android.dragsortgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * GridView whose items can be reordered: a long press puts the adapter in edit mode and picks the
 * item up; moving the finger over another cell moves the item there (the adapter's reorderItems),
 * and releasing drops it. exitEditMode() leaves edit mode.
 */
public class DragSortGridView extends GridView {

    private DragGridBaseAdapter mDragAdapter;
    private int mDragPosition = AdapterView.INVALID_POSITION;
    private boolean mDragging;

    public DragSortGridView(Context context) {
        this(context, null);
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragSortGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                startDrag(position);
                return true;
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mDragAdapter = adapter instanceof DragGridBaseAdapter ? (DragGridBaseAdapter) adapter : null;
    }

    private void startDrag(int position) {
        if (mDragAdapter == null || position == AdapterView.INVALID_POSITION) {
            return;
        }
        mDragAdapter.enterEditMode();
        // the finger's moves belong to the drag now, not to a pager or scroll view around the grid
        getParent().requestDisallowInterceptTouchEvent(true);
        mDragging = true;
        mDragPosition = position;
        mDragAdapter.setHideItem(position);
    }

    public void exitEditMode() {
        stopDrag();
        if (mDragAdapter != null) {
            mDragAdapter.exitEditMode();
        }
    }

    private void stopDrag() {
        if (mDragging && mDragAdapter != null) {
            mDragAdapter.setHideItem(AdapterView.INVALID_POSITION);
        }
        mDragging = false;
        mDragPosition = AdapterView.INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != AdapterView.INVALID_POSITION && target != mDragPosition) {
                    mDragAdapter.reorderItems(mDragPosition, target);
                    mDragAdapter.setHideItem(target);
                    mDragPosition = target;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                return true;
            default:
                return true;
        }
    }
}
