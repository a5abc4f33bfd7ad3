package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

/**
 * @desc 区域返回实体
 */

public class AreaProvincesResponse extends CommMsgResponse {
}
