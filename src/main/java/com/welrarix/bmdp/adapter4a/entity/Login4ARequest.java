/*
 * Adds no fields; only its type distinguishes it from other requests.
 */
package com.welrarix.bmdp.adapter4a.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class Login4ARequest extends CommMsgRequest {
}
