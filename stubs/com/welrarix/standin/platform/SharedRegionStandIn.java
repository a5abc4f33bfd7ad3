/*
 * Plain stand-in for the shared region of the host platform app (package droid.app.hp, action
 * droid.app.hp.api.aidl.remoteservice.ISharedRegion), which this machine lacks: it is not a
 * rebuild of it. It keeps in memory the variables that apps set, each under the package that set
 * it, and answers them when read.
 */
package com.welrarix.standin.platform;

import droid.app.hp.api.aidl.remoteservice.ISharedRegion;

import java.util.HashMap;
import java.util.Map;

public class SharedRegionStandIn extends ISharedRegion.Stub {

	public static final String ACTION = "droid.app.hp.api.aidl.remoteservice.ISharedRegion";

	/** owner package -> variable name -> value */
	private final Map<String, Map<String, String>> regions = new HashMap<String, Map<String, String>>();

	/** The variable varName that packageNameFrom set, or null. */
	@Override
	public synchronized String getSharedVar(String packageNameBy, String packageNameFrom, String varName) {
		Map<String, String> region = regions.get(packageNameFrom);
		return region == null ? null : region.get(varName);
	}

	@Override
	public synchronized boolean setSharedVar(String packageNameBy, String varName, String varValue) {
		Map<String, String> region = regions.get(packageNameBy);
		if (region == null) {
			region = new HashMap<String, String>();
			regions.put(packageNameBy, region);
		}
		region.put(varName, varValue);
		return true;
	}

	/** Whether pkgName has set variables here. */
	@Override
	public synchronized boolean isRunning(String pkgName) {
		return regions.containsKey(pkgName);
	}
}
