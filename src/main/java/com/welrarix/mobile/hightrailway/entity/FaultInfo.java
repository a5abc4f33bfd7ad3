/*
 * Extends AlarmInfo with a supervision flag held as an int and its display name held as a string.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.alarm.AlarmInfo;

import java.io.Serializable;

/**
 * @desc 高铁低 高容告警
 */

public class FaultInfo extends AlarmInfo implements Serializable,IEmptyObject {

    private int isSupervise;
    /**
     * Set separately from isSupervise; nothing here keeps the two in step.
     */
    private String isSuperviseName;

    public int getIsSupervise() {
        return isSupervise;
    }

    public void setIsSupervise(int isSupervise) {
        this.isSupervise = isSupervise;
    }

    public String getIsSuperviseName() {
        return isSuperviseName;
    }

    public void setIsSuperviseName(String isSuperviseName) {
        this.isSuperviseName = isSuperviseName;
    }
}
