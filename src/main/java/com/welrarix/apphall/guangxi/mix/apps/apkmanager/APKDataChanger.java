/*
 * A single Observable shared process-wide, created on the first getInstance call. Observers added
 * to it hear each notifyDownloadDataChange.
 */
package com.welrarix.apphall.guangxi.mix.apps.apkmanager;

import java.util.Observable;

public class APKDataChanger extends Observable {
	private static APKDataChanger dataChanger;

	public static APKDataChanger getInstance() {

		if (dataChanger == null) {
			dataChanger = new APKDataChanger();
		}
		return dataChanger;
	}
	
	public synchronized void notifyDownloadDataChange() {
		// setChanged must come first; without it, notifyObservers does nothing.
		setChanged();
		notifyObservers();
	}
}
