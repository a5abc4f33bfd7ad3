/*
 * Draws a small orange corner triangle, 8 dp per half base, with a rotated bitmap, drawn about ten
 * times a second. onDraw passes empty strings, so no lettering appears. A background thread calls
 * postInvalidate every 100 ms. It starts in the constructor, is interrupted and cleared on detach,
 * and is recreated on attach when the field is null.
 */
package com.welrarix.apphall.guangxi.mix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.welrarix.commonutil.display.DisplayUtil;

public class TriangleView1 extends View implements Runnable {

	private Paint mPaint = null;
	private Thread mThread = null;
	private int width = DisplayUtil.dip2px(getContext(), 8);
	private float hight = (float) Math.sqrt(width * 2 * width);

	public TriangleView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		mThread = new Thread(this);
		mThread.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// After onDetachedFromWindow clears the field, this check starts a new thread.
		if (mThread == null) {
			mThread = new Thread(this);
			mThread.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mThread != null) {
			mThread.interrupt();
			mThread = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.argb(0, 255, 255, 255));
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		Matrix matrix = new Matrix();
		// hight = width * sqrt(2), so rotating 315 degrees about (0, hight) moves the apex (width,
		// hight - width) to (0, 0) and the base end (2*width, hight) to (hight, 0). This places
		// the triangle in the top-left corner.
		matrix.setRotate(315, 0f, hight);
		// Drawing empty strings adds no text, so only the triangle shows.
		canvas.drawBitmap(getTextBitmap("", ""), matrix,
				new Paint());

	}

	private Bitmap getTextBitmap(String text1, String text2) {
		Bitmap bt = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bt);
		TextPaint tPaint = new TextPaint();
		tPaint.setTextSize(DisplayUtil.sp2px(getContext(), 6));
		tPaint.setColor(Color.WHITE);
		Rect bounds = new Rect();
		tPaint.getTextBounds(text1, 0, text1.length(), bounds);

		int textWidth = bounds.width();

		int textHight = bounds.height();

		Paint p = new Paint();
		p.setColor(Color.rgb(250, 127, 59));
		Path path = new Path();
		path.moveTo(0, hight);// 此点为多边形的起点
		path.lineTo(width*2, hight);
		path.lineTo(width, hight - width);
		path.close(); // 使这些点构成封闭的多边形
		canvas.drawPath(path, p);

		canvas.drawText(text1, (width * 2 - bounds.width()) / 2, hight - (width-bounds.height()*2)/2-bounds.height()*1+bounds.height()/2, tPaint);
		canvas.drawText(text2, (width * 2 - bounds.width()) / 2, hight - (width-bounds.height()*2)/2+bounds.height()/2, tPaint);
		
		return bt;
	}

	@Override
	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				// An interrupt during sleep is caught and the flag is set again, so the loop stops
				// after one more redraw request.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			postInvalidate();
		}
	}

}
