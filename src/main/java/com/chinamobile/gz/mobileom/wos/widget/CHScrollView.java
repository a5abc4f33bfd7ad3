package com.chinamobile.gz.mobileom.wos.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.chinamobile.gz.mobileom.wos.base.FaultBaseFragment;
import com.chinamobile.gz.mobileom.wos.base.WosBaseActivity;
import com.chinamobile.gz.mobileom.wos.module.adapter.CHScrollViewListener;

/**
 * A table's horizontal scroller (header or row). The one the user touches becomes the screen's
 * touched view, and its scrolling is handed to the screen, which moves all the others with it.
 */
public class CHScrollView extends HorizontalScrollView {

	private CHScrollViewListener activity;

	public CHScrollView(Context context) {
		super(context);
	}

	public CHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The screen (a WosBaseActivity or a FaultBaseFragment) that links this view with the others. */
	public void setActivity(CHScrollViewListener activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (activity instanceof WosBaseActivity) {
			((WosBaseActivity) activity).mTouchView = this;
		} else if (activity instanceof FaultBaseFragment) {
			((FaultBaseFragment) activity).mTouchView = this;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only the touched view drives the others; the ones it moves report nothing back.
		if (activity != null && isTouched()) {
			activity.onScrollChanged(l, t, oldl, oldt);
		}
	}

	private boolean isTouched() {
		if (activity instanceof WosBaseActivity) {
			return ((WosBaseActivity) activity).mTouchView == this;
		} else if (activity instanceof FaultBaseFragment) {
			return ((FaultBaseFragment) activity).mTouchView == this;
		}
		return false;
	}
}
