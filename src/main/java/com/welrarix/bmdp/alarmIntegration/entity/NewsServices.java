/*
 * Serializable row of messaging work-order counts for one region: in-network and internet MMS,
 * internet and in-network SMS, and an overall total, each held as a string.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class NewsServices extends BaseBo implements IEmptyObject, Serializable {

    private String region;//区域
    private String intranetMMS;//网内彩信类
    private String interconnectedMMS;//互联网彩信类
    private String interconnectedSMS;//互联网短信类
    private String intranetSMS;//网内短信类
    /**
     * Set independently of the four category fields, so nothing in this class keeps it equal to
     * their sum; code that fills the object must do that if it matters.
     */
    private String totle;//总工单


    public String getRegion() {
        return region;
    }
    /**
     * Every setter stores its argument as given, so null or non-numeric text is accepted.
     */
    public void setRegion(String region) {
        this.region = region;
    }
    public String getIntranetMMS() {
        return intranetMMS;
    }
    public void setIntranetMMS(String intranetMMS) {
        this.intranetMMS = intranetMMS;
    }
    public String getInterconnectedMMS() {
        return interconnectedMMS;
    }
    public void setInterconnectedMMS(String interconnectedMMS) {
        this.interconnectedMMS = interconnectedMMS;
    }
    public String getInterconnectedSMS() {
        return interconnectedSMS;
    }
    public void setInterconnectedSMS(String interconnectedSMS) {
        this.interconnectedSMS = interconnectedSMS;
    }
    public String getIntranetSMS() {
        return intranetSMS;
    }
    public void setIntranetSMS(String intranetSMS) {
        this.intranetSMS = intranetSMS;
    }
    public String getTotle() {
        return totle;
    }
    public void setTotle(String totle) {
        this.totle = totle;
    }

}
