/*
 * Request extending CommMsgRequest with appName, dimTime, dimregion, regionId, statisData and
 * statisType. All are strings except dimTime, an int that reads 0 when unset.
 */
package com.welrarix.bmdp.log.pro;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetLogsRequest extends CommMsgRequest {

    private String appName;
    private int dimTime;
    /**
     * dimregion is lowercase after dim, so its bean property is dimregion, while regionId keeps
     * camel case; the two are held side by side with no link between them.
     */
    private String dimregion;
    private String regionId;
    private String statisData;
    private String statisType;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getDimTime() {
        return dimTime;
    }

    public void setDimTime(int dimTime) {
        this.dimTime = dimTime;
    }

    public String getDimregion() {
        return dimregion;
    }

    public void setDimregion(String dimregion) {
        this.dimregion = dimregion;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getStatisData() {
        return statisData;
    }

    public void setStatisData(String statisData) {
        this.statisData = statisData;
    }

    public String getStatisType() {
        return statisType;
    }

    public void setStatisType(String statisType) {
        this.statisType = statisType;
    }
}
