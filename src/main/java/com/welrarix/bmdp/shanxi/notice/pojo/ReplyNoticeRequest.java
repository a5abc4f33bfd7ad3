/*
 * Request type adding nothing to the core CommMsgRequest it extends.
 */
package com.welrarix.bmdp.shanxi.notice.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class ReplyNoticeRequest extends CommMsgRequest {
}
