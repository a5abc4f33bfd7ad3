package com.welrarix.apphall.guangxi.mix.apps.xutils.download;

import java.util.Observable;

/**
 * Tells the download lists ({@link Watcher}s) that a download changed.
 */
public class DataChanger extends Observable {
	private static DataChanger dataChanger;

	/**
	 * Created on the first call; later calls return the same instance.
	 */
	public static DataChanger getInstance() {

		if (dataChanger == null) {
			dataChanger = new DataChanger();
		}
		return dataChanger;
	}
	
	/**
	 * Observable only notifies observers after setChanged, so these two calls must stay together
	 * and in order.
	 */
	public synchronized void notifyDownloadDataChange() {
		setChanged();
		notifyObservers();
	}
}
