package com.chinamobile.gz.mobileom.wos.util;

import android.util.Log;

/**
 * Debug log of the statistics screens (tag "wos").
 */
public class CommonLog {

	private static final String TAG = "wos";

	public void i(String msg) {
		Log.i(TAG, msg == null ? "null" : msg);
	}
}
