/*
 * Pairs a list of AlarmStatics with a list of Threshold entries in one bean, with no check between
 * them.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;
import java.io.Serializable;
import java.util.List;

public class GeneralAlarm extends BaseBo implements IEmptyObject, Serializable {

    private List<AlarmStatics> alarmList;
    private List<Threshold> thresholdList;

    public List<AlarmStatics> getAlarmList() {
        return alarmList;
    }

    /**
     * Both setters keep the caller's list reference, not a copy, so later changes to that list
     * show through the getters; null stays null.
     */
    public void setAlarmList(List<AlarmStatics> alarmList) {
        this.alarmList = alarmList;
    }

    public List<Threshold> getThresholdList() {
        return thresholdList;
    }

    public void setThresholdList(List<Threshold> thresholdList) {
        this.thresholdList = thresholdList;
    }
}
