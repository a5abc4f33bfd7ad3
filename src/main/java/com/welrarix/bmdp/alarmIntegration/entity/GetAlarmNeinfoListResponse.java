package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

/**
 *  Description:告警neinfo
 */
public class GetAlarmNeinfoListResponse extends CommMsgResponse {
}
