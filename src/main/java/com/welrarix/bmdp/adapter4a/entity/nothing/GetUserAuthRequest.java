/*
 * Declares no fields; its type alone distinguishes this request.
 */
package com.welrarix.bmdp.adapter4a.entity.nothing;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetUserAuthRequest extends CommMsgRequest {
}
