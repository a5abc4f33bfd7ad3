/*
 * Response for getExcelList, adding nothing to CommMsgResponse.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

public class getExcelListResponse extends CommMsgResponse {

}
