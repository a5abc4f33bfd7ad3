package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * OLT详情查询
 */
public class GetOLTDetailRequest extends CommMsgRequest {

}
