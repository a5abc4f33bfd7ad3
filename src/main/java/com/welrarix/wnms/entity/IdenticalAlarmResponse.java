/*
 * Serializable response holding a list of alarm records plus a service flag and message as plain
 * strings. The setter keeps the list reference it is given, so later changes to the caller's list
 * show through the getter.
 */
package com.welrarix.wnms.entity;

import java.io.Serializable;
import java.util.List;

public class IdenticalAlarmResponse implements Serializable {

    /**
     * Null until set; there is no empty-list default.
     */
    private List<PageInquiryAlarmInfo> identicalEquipmentAlarmInfo;
    private String serviceFlag;
    private String serviceMessage;

    public List<PageInquiryAlarmInfo> getIdenticalEquipmentAlarmInfo() {
        return identicalEquipmentAlarmInfo;
    }

    public void setIdenticalEquipmentAlarmInfo(List<PageInquiryAlarmInfo> identicalEquipmentAlarmInfo) {
        this.identicalEquipmentAlarmInfo = identicalEquipmentAlarmInfo;
    }

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }
}
