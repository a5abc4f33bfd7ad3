/*
 * Observer base class that turns any update into a call to the abstract ontifyDownloadDataChange,
 * dropping its arguments.
 */
package com.welrarix.apphall.guangxi.mix.apps.apkmanager;

import java.util.Observable;
import java.util.Observer;

public abstract class APKWatcher implements Observer {

	public APKWatcher() {}
	
	/*由被观察者调用,传event换取数据变更通知*/
	@Override
	public void update(Observable observable, Object data) {
		ontifyDownloadDataChange();
	}
	
	public abstract void ontifyDownloadDataChange();
	
}
