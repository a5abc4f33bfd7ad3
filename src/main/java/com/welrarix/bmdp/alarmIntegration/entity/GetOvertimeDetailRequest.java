package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * 营移故障单离超时明细
 */
public class GetOvertimeDetailRequest extends CommMsgRequest {

}
