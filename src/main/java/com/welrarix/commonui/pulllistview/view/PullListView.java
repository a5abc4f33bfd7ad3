/*
 * A pull-to-refresh list built on PullToRefreshAdapterViewBase. The base class hosts the ListView
 * made by createRefreshableView, and the public list methods here forward to that inner list.
 * pullToRefresh starts a refresh from code by feeding a synthetic touch-up event into this view's
 * own touch handling.
 */
package com.welrarix.commonui.pulllistview.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welrarix.commonui.pulllistview.util.EmptyViewMethodAccessor;
import com.welrarix.commonui.pulllistview.util.PullToRefreshAdapterViewBase;

public class PullListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullListView(Context context) {
		super(context);
		setDisableScrollingWhileRefreshing(false);
	}

	public PullListView(Context context, int mode) {
		super(context, mode);
		setDisableScrollingWhileRefreshing(false);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDisableScrollingWhileRefreshing(false);
	}

	/**
	 * The cast holds because createRefreshableView is final and always builds an InternalListView.
	 */
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {

		return ((InternalListView) getRefreshableView())
				.getContextMenuInfo();
	}

	@Override
	protected final ListView createRefreshableView(Context context,
			AttributeSet attrs) {

		final ListView lv = new InternalListView(context, attrs);
		// android.R.id.list is the platform's standard list id, so a lookup by that id finds this
		// inner view.
		lv.setId(android.R.id.list);
		return lv;
	}

	/**
	 * 執行自動重新整理
	 */
	public void pullToRefresh() {

		// A synthetic ACTION_UP at (0, -200), timed now. It is handed to onTouchEvent only when
		// isBeingDraggedToTrue(1) returns true.
		MotionEvent es = MotionEvent.obtain(SystemClock.uptimeMillis(),
				SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, -200, 0);
		if (isBeingDraggedToTrue(1)) {

			this.onTouchEvent(es);
		}
		// The event is recycled on both paths, so it must not be used after this line.
		es.recycle();
	}

	/**
	 * addFooterView
	 * 
	 * @param v
	 */
	public void addFooterView(View v) {

		ListView lv = getRefreshableView();
		lv.addFooterView(v);
	}

	/**
	 * removeFooterView
	 * 
	 * @param v
	 */
	public void removeFooterView(View v) {

		ListView lv = getRefreshableView();
		lv.removeFooterView(v);
	}

	/**
	 * setAdapter
	 * 
	 * @param adapter
	 */
	public void setAdapter(ListAdapter adapter) {

		ListView lv = getRefreshableView();
		lv.setAdapter(adapter);
	}

	/**
	 * setOnItemClickListener
	 * 
	 * @param l
	 */
	public void setOnItemClickListener(
			AdapterView.OnItemClickListener l) {

		ListView lv = getRefreshableView();
		lv.setOnItemClickListener(l);
	}

	/**
	 * setSelection
	 * 
	 * @param position
	 */
	public void setSelection(int position) {

		ListView lv = getRefreshableView();
		lv.setSelection(position);
	}

	/**
	 * 分割線
	 * 
	 * @param id
	 */
	public void setDivider(int id) {

		ListView lv = getRefreshableView();
		// id must name a drawable resource; getResources().getDrawable resolves it before it
		// reaches the list.
		lv.setDivider(getResources().getDrawable(id));
	}

	/**
	 * 分割線高
	 * 
	 * @param height
	 */
	public void setDividerHeight(int height) {

		ListView lv = getRefreshableView();
		lv.setDividerHeight(height);
	}

	/**
	 * 快取顏色
	 * 
	 * @param color
	 */
	public void setCacheColorHint(int color) {

		ListView lv = getRefreshableView();
		lv.setCacheColorHint(color);
	}

	class InternalListView extends ListView implements
			EmptyViewMethodAccessor {

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Empty-view calls made on the inner list go to the wrapper instead;
			// setEmptyViewInternal below is the route to ListView's own implementation.
			PullListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			return super.getContextMenuInfo();
		}
	}
}
