/*
 * Lazily created shared Observable. notifyDownloadDataChange calls setChanged before
 * notifyObservers, so every call reaches each Observer that was added.
 */
package com.welrarix.apphall.guangxi.mix.apps.apkmanager;

import java.util.Observable;

public class APKUpdateAppChanger extends Observable {
	private static APKUpdateAppChanger dataChanger;

	public static APKUpdateAppChanger getInstance() {

		if (dataChanger == null) {
			dataChanger = new APKUpdateAppChanger();
		}
		return dataChanger;
	}
	
	public synchronized void notifyDownloadDataChange() {
		setChanged();
		notifyObservers();
	}
}
