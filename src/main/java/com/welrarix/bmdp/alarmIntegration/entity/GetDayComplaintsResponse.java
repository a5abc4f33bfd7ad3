package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

/**
 * Description:投诉详细信息
 */
public class GetDayComplaintsResponse extends CommMsgResponse {
}
