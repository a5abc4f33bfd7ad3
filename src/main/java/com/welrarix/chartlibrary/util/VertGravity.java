/*
 * Names four vertical placement choices: top, center, bottom, or fill.
 */
package com.welrarix.chartlibrary.util;

public enum VertGravity {

	GRAVITY_VERTICAL_TOP,
	GRAVITY_VERTICAL_CENTER,
	GRAVITY_VERTICAL_BOTTOM,
	GRAVITY_VERTICAL_FILL
}
