package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * Olt区县查询
 */
public class GetOLTRegionRequest extends CommMsgRequest {
}
