package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

/**
 *  Description:小区工参
 */
public class GetCellInfoListResponse extends CommMsgResponse {
}
