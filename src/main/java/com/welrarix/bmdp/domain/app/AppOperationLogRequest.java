package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

/**
 * The app centre's usage-log request: the log service's request plus the app name and the phone's IMEI.
 */
public class AppOperationLogRequest extends com.welrarix.bmdp.log.pro.AppOperationLogRequest implements Serializable {

    private String appName;
    private String imei;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
