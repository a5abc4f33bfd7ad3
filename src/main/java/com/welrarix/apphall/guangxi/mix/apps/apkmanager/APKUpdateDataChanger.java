/*
 * Process-wide Observable built on the first getInstance call. notifyDownloadDataChange sets the
 * changed flag, then notifies the added Observers with null data.
 */
package com.welrarix.apphall.guangxi.mix.apps.apkmanager;

import java.util.Observable;

public class APKUpdateDataChanger extends Observable {
	private static APKUpdateDataChanger dataChanger;

	public static APKUpdateDataChanger getInstance() {

		if (dataChanger == null) {
			dataChanger = new APKUpdateDataChanger();
		}
		return dataChanger;
	}
	
	public synchronized void notifyDownloadDataChange() {
		setChanged();
		notifyObservers();
	}
}
