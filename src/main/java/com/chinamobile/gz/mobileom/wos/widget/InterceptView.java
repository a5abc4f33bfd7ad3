/*
 * LinearLayout row that can take every touch from its children when an intercept click listener is
 * set and interception is on. It turns a short, unmoved tap into a call on that listener. It also
 * forwards each event it handles to any HorizontalScrollView child, so the row still scrolls
 * sideways. onTouchEvent records the down position and time, marks the gesture as moved past the
 * touch slop, and decides on up whether to click.
 */
package com.chinamobile.gz.mobileom.wos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinamobile.gz.mobileom.wos.util.CommonLog;

public class InterceptView  extends LinearLayout {
	  /*
	    * 按下的横坐标
	    */
		   private float downX;
		/*
	    * 移动横坐标
	    */
		private float moveX;
		CommonLog log = new CommonLog();
		/*
		    * 移动标识
		    */
		private boolean moved = false;
		/*
	    * 按下时间
	    */
		private long downTime = 0L;

		/*
	    * 点击事件
	    */
		private OnClickListener listener;
		
		/*
		 * 是否需要进行拦截
		 */
		private boolean isNeedIntercept = true;

		public InterceptView(Context context) {
			super(context);
		}

		public InterceptView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
		/*
		 * 设置是否拦截
		 */
		public void setIsNeedIntercept(boolean isNeed){
			isNeedIntercept = isNeed;
		}

		public void setOnInterceptClickListener(OnClickListener l) {
			listener = l;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// A row with an intercept click listener claims every touch gesture (onTouchEvent turns a
			// tap into that click); without one, or after setIsNeedIntercept(false), the children
			// (clickable cells) handle touches.
			if(isNeedIntercept && listener != null){
				return true;
			}else{
				return super.onInterceptTouchEvent(ev);
			}
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downTime = ev.getEventTime();
				moved = false;
				break;
			case MotionEvent.ACTION_MOVE:
				moveX = ev.getX();
				// Only horizontal distance counts. With a slop of 16 px, a 20 px sideways drag
				// sets moved, and it stays set until the next down even if the finger comes back.
				if (Math.abs(moveX - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					moved = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// A press lasting the long-press timeout or longer never clicks, even without
				// movement.
				if (!moved && listener != null
						&& ev.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout()) {
					listener.onClick(this);
				}
				break;
			}
			// the row's horizontal scroller follows the finger as well
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child instanceof HorizontalScrollView) {
					// A copy is used because offsetLocation shifts the coordinates into the
					// child's frame, and the original event must stay unchanged for this view. The
					// copy is recycled after dispatch.
					MotionEvent event = MotionEvent.obtain(ev);
					event.offsetLocation(getScrollX() - child.getLeft(), getScrollY() - child.getTop());
					child.dispatchTouchEvent(event);
					event.recycle();
				}
			}
			// Returning true keeps the MOVE and UP events of the gesture coming to this view,
			// which the click test needs.
			return true;
		}

		 public interface OnClickListener {
		        void onClick(View view);
		    }
		 
}
