/*
 * Adapts java.util.Observer: any notification from an observed Observable, whatever its data,
 * calls ontifyDownloadDataChange.
 */
package com.welrarix.apphall.guangxi.mix.apps.xutils.download;

import java.util.Observable;
import java.util.Observer;

public abstract class Watcher implements Observer
{

    @Override
    public void update(Observable observable, Object data) {
        ontifyDownloadDataChange();
    }

    public abstract void ontifyDownloadDataChange();
}
