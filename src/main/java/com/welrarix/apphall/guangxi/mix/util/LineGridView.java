package com.welrarix.apphall.guangxi.mix.util;

import android.content.Context;

/**
 * The hall's name for the base library's {@link com.welrarix.android.app.base.tab.view.LineGridView}
 * (one page of app tiles).
 */
public class LineGridView extends com.welrarix.android.app.base.tab.view.LineGridView {

	public LineGridView(Context context) {
		super(context);
	}
}
