/*
 * Adds no fields: it carries only what CommMsgRequest itself holds.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetCellInfoListRequest extends CommMsgRequest {
}
