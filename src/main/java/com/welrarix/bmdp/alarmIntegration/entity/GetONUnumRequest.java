package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

/**
 * ONU数量
 */
public class GetONUnumRequest extends CommMsgRequest {
}
