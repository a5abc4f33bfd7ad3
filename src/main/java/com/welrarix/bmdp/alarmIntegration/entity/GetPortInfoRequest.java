/*
 * Request extending CommMsgRequest with one string field, alarmtitle, which its setter stores
 * exactly as given.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * 光端口信息
 */
public class GetPortInfoRequest extends CommMsgRequest {
    private String alarmtitle;

    public String getAlarmtitle() {
        return alarmtitle;
    }

    public void setAlarmtitle(String alarmtitle) {
        this.alarmtitle = alarmtitle;
    }
}
