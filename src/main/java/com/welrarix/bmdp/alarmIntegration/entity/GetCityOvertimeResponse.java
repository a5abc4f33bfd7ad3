package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

/**
 *  Description:智能告警少处理
 */
public class GetCityOvertimeResponse extends CommMsgResponse {
}
