/*
 * Serializable data holder for an alarm card: a string id, a display name and an int color status,
 * each with a plain getter and setter. It extends BaseBo and marks itself IEmptyObject.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

/**
 * @description: 告警卡片实体类
 */

public class AlarmCard extends BaseBo implements IEmptyObject, Serializable {


    public String getAlarmCardId() {
        return alarmCardId;
    }

    public void setAlarmCardId(String alarmCardId) {
        this.alarmCardId = alarmCardId;
    }

    public String getAlarmCardName() {
        return alarmCardName;
    }

    public void setAlarmCardName(String alarmCardName) {
        this.alarmCardName = alarmCardName;
    }

    public int getAlarmCardColorStatus() {
        return alarmCardColorStatus;
    }

    public void setAlarmCardColorStatus(int alarmCardColorStatus) {
        this.alarmCardColorStatus = alarmCardColorStatus;
    }

    private String alarmCardId;
    private String alarmCardName;
    /**
     * An int, so a status that was never set reads 0.
     */
    private int alarmCardColorStatus;

}
