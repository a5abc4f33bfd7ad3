/*
 * Observer base class: each update, whatever its source or data, is forwarded to the abstract
 * ontifyDownloadDataChange.
 */
package com.welrarix.apphall.guangxi.mix.apps.apkmanager;

import java.util.Observable;
import java.util.Observer;

public abstract class APKUpdateAppWatcher implements Observer {

	public APKUpdateAppWatcher() {}
	
	/*由被观察者调用,传event换取数据变更通知*/
	@Override
	public void update(Observable observable, Object data) {
		ontifyDownloadDataChange();
	}
	
	public abstract void ontifyDownloadDataChange();
	
}
