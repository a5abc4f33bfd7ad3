package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

/**
 * @desc 高铁返回实体
 */

public class HighRailwayListResponse extends CommMsgResponse {
}
