/*
 * A process-wide Observable created lazily by getInstance. Every notifyDownloadDataChange marks it
 * changed and then tells each added Observer, passing null data.
 */
package com.welrarix.apphall.guangxi.mix.apps.apkmanager;

import java.util.Observable;

public class APKNoticeChanger extends Observable {
	private static APKNoticeChanger dataChanger;

	public static APKNoticeChanger getInstance() {

		if (dataChanger == null) {
			dataChanger = new APKNoticeChanger();
		}
		return dataChanger;
	}
	
	public synchronized void notifyDownloadDataChange() {
		setChanged();
		notifyObservers();
	}
}
