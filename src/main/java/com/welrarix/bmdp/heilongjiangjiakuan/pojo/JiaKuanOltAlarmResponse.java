/*
 * Declares no members of its own; all content comes from CommMsgResponse.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

public class JiaKuanOltAlarmResponse extends CommMsgResponse {
}
