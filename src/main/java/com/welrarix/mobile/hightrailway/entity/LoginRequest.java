/*
 * A request that adds no fields of its own to CommMsgRequest.
 */
package com.welrarix.mobile.hightrailway.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class LoginRequest extends CommMsgRequest {
}
