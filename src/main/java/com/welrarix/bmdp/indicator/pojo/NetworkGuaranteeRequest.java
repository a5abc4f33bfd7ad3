/*
 * Adds no fields to CommMsgRequest; it is a distinct request type only.
 */
package com.welrarix.bmdp.indicator.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class NetworkGuaranteeRequest extends CommMsgRequest {
}
