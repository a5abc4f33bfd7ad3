/*
 * Observer base class that ignores the source and data of each update and calls
 * ontifyDownloadDataChange, which subclasses implement.
 */
package com.welrarix.apphall.guangxi.mix.apps.apkmanager;

import java.util.Observable;
import java.util.Observer;

public abstract class APKNoticeWatcher implements Observer {

	public APKNoticeWatcher() {}
	
	/*由被观察者调用,传event换取数据变更通知*/
	@Override
	public void update(Observable observable, Object data) {
		ontifyDownloadDataChange();
	}
	
	public abstract void ontifyDownloadDataChange();
	
}
