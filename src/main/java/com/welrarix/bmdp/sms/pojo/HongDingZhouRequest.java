/*
 * Request type adding nothing to the core CommMsgRequest it extends.
 */
package com.welrarix.bmdp.sms.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class HongDingZhouRequest extends CommMsgRequest {
}
