/*
 * Names four horizontal placement choices: left, center, right, or fill.
 */
package com.welrarix.chartlibrary.util;

public enum HorizGravity {

	GRAVITY_HORIZONTAL_LEFT,
	GRAVITY_HORIZONTAL_CENTER,
	GRAVITY_HORIZONTAL_RIGHT,
	GRAVITY_HORIZONTAL_FILL
}
