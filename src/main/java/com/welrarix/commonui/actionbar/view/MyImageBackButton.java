/*
 * An image button that paints a text caption over its drawable. The setters only store the text,
 * color and size; onDraw draws the image through the superclass, then scales the font by screen
 * width and draws the caption centered on the button.
 */
package com.welrarix.commonui.actionbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageButton;

public class MyImageBackButton extends ImageButton {

	private Paint mPaint;
	Drawable image;
	Drawable backgrondDrawable;
	private int mAscent;
	private String text="";
	private int color=0xffffffff;
	private float fontSize=20;

	public MyImageBackButton(Context context) {
		super(context);
	}

	public MyImageBackButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The value is only stored and is used on the next draw.
	 */
	public void setText(String text){
		this.text=text;
	}
	public void setTextColor(int color){
		this.color=color;
	}
	public void setTextFontSize(float fontSize){
		this.fontSize=fontSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPaint = new Paint();
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(color);
		mPaint.setAntiAlias(true);
		mPaint.getFontMetrics();

		int btnWidth = getWidth();
		int btnHeight = getHeight();

		image = getDrawable();
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		float density=dm.density;

		int textWidth = text == null ? 0 : (int) mPaint.measureText(text);

		// Scale the text relative to a 480 px (portrait) or 800 px (landscape) reference width
		int bili = 1;
		if (screenWidth < screenHeight) {
			// Integer division: a 1080 px portrait width gives 2, so a size of 20 draws at 40,
			// while any width under 960 keeps the factor at 1.
			bili = Math.max(1, screenWidth / 480);
		} else {
			bili = Math.max(1, screenWidth / 800);
		}
		mPaint.setTextSize(fontSize*bili);

		int dx = (int) (btnWidth * 0.5f+2*bili);
		// ascent is negative, so this baseline centers the glyphs vertically: height 100, ascent
		// -30 and descent 8 give (100+22)/2 = 61.
		int dy = (int) ((btnHeight - (mPaint.ascent() + mPaint.descent())) * 0.5f);
		if (text == null) {
			canvas.drawText("", dx, dy, mPaint);
		}
		else{
			canvas.drawText(text, dx, dy, mPaint);
		}
	}
}
