/*
 * Draws count dots of 4 dp radius in a centred horizontal row, white at index and grey elsewhere;
 * both setters trigger a redraw.
 */
package com.welrarix.apphall.guangxi.mix.apps.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of count dots under a gallery; the dot at index is filled.
 */
public class DotView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private int count;
	private int index;

	public DotView(Context context) {
		this(context, null);
	}

	public DotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	public void setIndex(int index) {
		this.index = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float gap = radius * 3;
		// Centres are 3 radii apart: radius 8, 4 dots and width 200 give gap 24 and startX = (200
		// - 72) / 2 = 64, so the centres are 64, 88, 112 and 136.
		float startX = (getWidth() - (count - 1) * gap) / 2f;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			// An index outside 0 to count - 1 leaves every dot grey.
			paint.setColor(i == index ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(startX + i * gap, cy, radius, paint);
		}
	}
}
