/*
 * Adds no fields; it only names a CommMsgResponse subtype.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

public class CommonMapResponse extends CommMsgResponse {
}
