/*
 * Reply type declaring nothing beyond CommMsgResponse.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

public class GetRegionOvertimeResponse extends CommMsgResponse {

}
