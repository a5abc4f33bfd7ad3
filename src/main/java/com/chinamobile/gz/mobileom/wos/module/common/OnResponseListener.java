/*
 * Single-method callback through which a finished task hands back its result, typed only as
 * Object.
 */
package com.chinamobile.gz.mobileom.wos.module.common;

public interface OnResponseListener {
	public void onRequestComplate(Object object);
}
