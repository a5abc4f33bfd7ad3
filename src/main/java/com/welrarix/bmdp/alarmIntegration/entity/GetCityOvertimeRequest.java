package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 *  Description:智能告警少处理
 */
public class GetCityOvertimeRequest extends CommMsgRequest {
}
