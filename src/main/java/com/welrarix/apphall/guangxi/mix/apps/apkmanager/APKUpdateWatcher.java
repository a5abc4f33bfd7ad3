/*
 * Each update call is passed on to ontifyDownloadDataChange, ignoring its arguments. Instances
 * must be added to an Observable first.
 */
package com.welrarix.apphall.guangxi.mix.apps.apkmanager;

import java.util.Observable;
import java.util.Observer;

public abstract class APKUpdateWatcher implements Observer {

	public APKUpdateWatcher() {}
	
	/*由被观察者调用,传event换取数据变更通知*/
	@Override
	public void update(Observable observable, Object data) {
		ontifyDownloadDataChange();
	}
	
	public abstract void ontifyDownloadDataChange();
	
}
