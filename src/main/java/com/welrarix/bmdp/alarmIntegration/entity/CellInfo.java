/*
 * Serializable record of one cell: intId, cell name, object class, region name, btsName and an
 * event time. All six fields are Strings, so no parsing or validation happens here and whatever
 * text the producer sent comes back unchanged. It adds nothing beyond accessors to BaseBo and
 * IEmptyObject.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class CellInfo extends BaseBo implements IEmptyObject,Serializable {
    private String intId;
    private String cellName;
    private String objectClass;
    private String regionName;
    private String btsName;
    /**
     * Held as a String, so the caller must parse it before sorting or comparing event times.
     */
    private String eventTime;

    public String getIntId() {
        return intId;
    }

    public void setIntId(String intId) {
        this.intId = intId;
    }

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getObjectClass() {
        return objectClass;
    }

    public void setObjectClass(String objectClass) {
        this.objectClass = objectClass;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getBtsName() {
        return btsName;
    }

    public void setBtsName(String btsName) {
        this.btsName = btsName;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }
}
