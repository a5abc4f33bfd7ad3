package com.welrarix.android.app.base.ui.swipeback;

/**
 * Activities expose their SwipeBackLayout through this, so callers need not know the concrete
 * activity type.
 */
public interface SwipeBackActivityBase {

	/**
	 * @return the SwipeBackLayout associated with this activity.帮助创建该Activity的SwipeBackLayout
	 */
	public abstract SwipeBackLayout getSwipeBackLayout();

	/**
	 * 是否打开滑动返回功能
	 * @param enable
	 */
	public abstract void setSwipeBackEnable(boolean enable);

	/**
	 * Scroll out contentView and finish the activity
	 * 滚动退出
	 */
	public abstract void scrollToFinishActivity();

}
