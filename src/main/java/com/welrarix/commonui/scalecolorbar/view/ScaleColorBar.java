/*
 * A horizontal bar whose inner colored view is sized to the share of a given pixel width that
 * currentvalue covers between minimum and maximum. Limits and value come from XML attributes or
 * setters, and the setters only store. The bar is resized by setScale, which also records width
 * and color, or by reloadScale, which reuses the recorded width and color code.
 */
package com.welrarix.commonui.scalecolorbar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welrarix.commonui.R;

import java.util.Locale;

public class ScaleColorBar extends LinearLayout {

	private int minimum;
	private int maximum;
	private int currentvalue;
	private LinearLayout linearLayout;
	private View view;
	private int width;
	private String colorcode;
	private int barcolor;
	private int layoutcolor;

	public String getColorcode() {
		return colorcode;
	}

	public void setColorcode(String colorcode) {
		this.colorcode = colorcode;
	}

	/**
	 * Without attributes, minimum, maximum and currentvalue stay 0 until set, so a setScale call
	 * before the setters gives a zero-width bar.
	 */
	public ScaleColorBar(Context context) {
		super(context);
		init(context);
	}

	public ScaleColorBar(Context context, AttributeSet attrs) {

		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.commonui_scalecolorbar);
		minimum = a.getInt(R.styleable.commonui_scalecolorbar_minimum, 0);
		maximum = a.getInt(R.styleable.commonui_scalecolorbar_maximum, 100);
		currentvalue = a.getInt(
				R.styleable.commonui_scalecolorbar_currentvalue, 100);
		barcolor = a.getColor(R.styleable.commonui_scalecolorbar_barcolor, -1);
		a.recycle();
		init(context);

	}

	public void init(Context context) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
		linearLayout = (LinearLayout) inflater.inflate(
				R.layout.commonui_scalecolorbar_layout, this);
		// The inner view found here is the one every scale method resizes and colors.
		view = findViewById(R.id.commonui_scalcolor_view);
	}

	public void setScale(int width, int height, String colorcode) {
		// Clamps currentvalue into [minimum, maximum] and keeps the clamped value in the field.
		if (currentvalue < minimum) {
			currentvalue = minimum;
		}
		if (currentvalue > maximum) {
			currentvalue = maximum;
		}
		int endnum = maximum - minimum;
		int offsetvalue = currentvalue - minimum;
		this.width = width;
		this.colorcode = colorcode;
		float scalenum = (float) offsetvalue / (float) endnum;
		// Rounds the ratio to two decimals; Locale.US fixes a dot as the separator so parseFloat
		// can read it back. Example: minimum 0, maximum 100, currentvalue 37 and width 300 give
		// 0.37 and a 111 px bar. When maximum equals minimum, the ratio is 0/0, which is NaN, and
		// the cast gives 0 px.
		String str = String.format(Locale.US, "%.2f", scalenum);
		float endscale = Float.parseFloat(str);
		int widthnum = (int) (width * endscale);
		if (widthnum < 0) {
			widthnum = Math.abs(widthnum);
		}
		view.setLayoutParams(new LayoutParams(widthnum, LayoutParams.FILL_PARENT));
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		view.setBackgroundColor(Color.parseColor(colorcode));
	}

	public void setScale(int width, int height) {
		if (currentvalue < minimum) {
			currentvalue = minimum;
		}
		if (currentvalue > maximum) {
			currentvalue = maximum;
		}
		int endnum = maximum - minimum;
		int offsetvalue = currentvalue - minimum;
		this.width = width;
		float scalenum = (float) offsetvalue / (float) endnum;
		String str = String.format(Locale.US, "%.2f", scalenum);
		float endscale = Float.parseFloat(str);
		int widthnum = (int) (width * endscale);
		if (widthnum < 0) {
			widthnum = Math.abs(widthnum);
		}
		view.setLayoutParams(new LayoutParams(widthnum, LayoutParams.FILL_PARENT));
		// This overload colors the bar with barcolor from XML instead of a color code.
		view.setBackgroundColor(barcolor);
	}

	public void reloadScale() {
		if (currentvalue < minimum) {
			currentvalue = minimum;
		}
		if (currentvalue > maximum) {
			currentvalue = maximum;
		}
		int endnum = maximum - minimum;
		int offsetvalue = currentvalue - minimum;
		float scalenum = (float) offsetvalue / (float) endnum;
		String str = String.format(Locale.US, "%.2f", scalenum);
		float endscale = Float.parseFloat(str);
		// width is the value saved by the last setScale call, or 0 if there was none, and
		// colorcode must already be set.
		int widthnum = (int) (width * endscale);
		if (widthnum < 0) {
			widthnum = Math.abs(widthnum);
		}
		view.setLayoutParams(new LayoutParams(widthnum, LayoutParams.FILL_PARENT));
		view.setBackgroundColor(Color.parseColor(colorcode));
	}

	public int getMinimum() {
		return minimum;
	}

	public void setMinimum(int minimum) {
		this.minimum = minimum;
	}

	public int getMaximum() {
		return maximum;
	}

	public void setMaximum(int maximum) {
		this.maximum = maximum;
	}

	public int getCurrentvalue() {
		return currentvalue;
	}

	public void setCurrentvalue(int currentvalue) {
		this.currentvalue = currentvalue;
	}

}
