/*
 * Adds two string fields, appId and sysType, to the shared request base; each is a plain
 * getter-setter pair with no checks and is null until set.
 */
package com.welrarix.bmdp.domain.app;

import java.io.Serializable;

public class AppRequest extends CommMsgRequest implements Serializable {

    private String appId;
    private String sysType;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }
}
