/*
 * Has no fields of its own; its type is the only difference from the common request.
 */
package com.welrarix.bmdp.adapter4a.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class VendorInfoRequest extends CommMsgRequest {
}
