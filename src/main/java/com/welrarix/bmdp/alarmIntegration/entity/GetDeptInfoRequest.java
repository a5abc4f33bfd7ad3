/*
 * Declares no fields of its own, so only the CommMsgRequest fields go with it.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetDeptInfoRequest extends CommMsgRequest {
}
