/*
 * Adds no fields to CommMsgRequest; it serves only as its own request type.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class TableInfoRequest extends CommMsgRequest {
}
