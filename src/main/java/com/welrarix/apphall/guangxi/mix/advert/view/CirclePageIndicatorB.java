/*
 * Draws its own row of page dots in place of the parent's, since onDraw never calls super: one
 * circle per adapter page, white for the current page and the page colour otherwise, each ringed
 * by the stroke paint. currentItem is kept locally, set by setViewPager, setCurrentItem and
 * onPageSelected and read by onDraw and getCurrentItem.
 */
package com.welrarix.apphall.guangxi.mix.advert.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.welrarix.android.indicator.CirclePageIndicator;

/**
 * The dots under the hall's pagers: {@link CirclePageIndicator} with page colour, a ring (stroke
 * colour and width) around each dot, and the current page readable.
 */
public class CirclePageIndicatorB extends CirclePageIndicator {

	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float gap;
	private ViewPager pager;
	private int currentItem;

	public CirclePageIndicatorB(Context context) {
		this(context, null);
	}

	public CirclePageIndicatorB(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// At density 2 the dots get an 8 px radius and a 16 px gap.
		radius = 4 * density;
		gap = 8 * density;
		pagePaint.setStyle(Paint.Style.FILL);
		pagePaint.setColor(Color.parseColor("#BDBDBD"));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.GRAY);
		strokePaint.setStrokeWidth(density);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
	}

	public void setPageColor(int pageColor) {
		pagePaint.setColor(pageColor);
		invalidate();
	}

	public void setStrokeColor(int strokeColor) {
		strokePaint.setColor(strokeColor);
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		strokePaint.setStrokeWidth(strokeWidth);
		invalidate();
	}

	@Override
	public void setFillColor(int fillColor) {
		super.setFillColor(fillColor);
		// onDraw paints with fillPaint, so it must follow the parent's fill colour.
		fillPaint.setColor(fillColor);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	@Override
	public void setViewPager(ViewPager view) {
		super.setViewPager(view);
		pager = view;
		currentItem = view.getCurrentItem();
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
		currentItem = item;
	}

	@Override
	public void onPageSelected(int position) {
		currentItem = position;
		super.onPageSelected(position);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// No pager or no adapter counts as zero pages and draws nothing.
		int count = pager != null && pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
		if (count == 0) {
			return;
		}
		float total = count * 2 * radius + (count - 1) * gap;
		// The row (count diameters plus count - 1 gaps) is centred in the padded width, and startX
		// is the first centre: 3 dots, radius 8, gap 16 give total 80, and in width 200 with no
		// padding startX = (200 - 80) / 2 + 8 = 68, so the centres are 68, 100 and 132.
		float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			float cx = startX + i * (2 * radius + gap);
			// The modulo maps a page number past count onto a dot, e.g. page 5 of 3 lights dot 2.
			canvas.drawCircle(cx, cy, radius, i == currentItem % count ? fillPaint : pagePaint);
			// A zero stroke width skips the ring.
			if (strokePaint.getStrokeWidth() > 0) {
				canvas.drawCircle(cx, cy, radius, strokePaint);
			}
		}
	}
}
