package com.chinamobile.gz.mobileom.wos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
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
			// Returning true claims every touch gesture, so child views never receive touch
			// events. This is the default; pass false to setIsNeedIntercept to let children handle
			// touches.
			if(isNeedIntercept){
				return true;
			}else{
				return super.onInterceptTouchEvent(ev);
			}
		}
		
		 /**
		  * Inside this class, this nested type shadows View.OnClickListener.
		  * setOnInterceptClickListener takes this one.
		  */
		 public interface OnClickListener {
		        void onClick(View view);
		    }
		 
}
