package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

/**
 * 指标详情查询
 */
public class GetNetworkQualityResponse extends CommMsgResponse {

}
