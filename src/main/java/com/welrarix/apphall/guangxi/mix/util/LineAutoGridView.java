package com.welrarix.apphall.guangxi.mix.util;

import android.content.Context;

import com.welrarix.android.app.base.ui.noscrollgridview.NoScrollGridView;

/**
 * The hall's name for {@link NoScrollGridView} (a grid as tall as all its rows).
 */
public class LineAutoGridView extends NoScrollGridView {

	public LineAutoGridView(Context context) {
		super(context);
	}
}
