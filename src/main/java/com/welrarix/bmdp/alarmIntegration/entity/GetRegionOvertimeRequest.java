package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * 区域营移故障单详情查询
 */
public class GetRegionOvertimeRequest extends CommMsgRequest {

}
