/*
 * Assessment response: a bare subclass of CommMsgResponse with no fields or methods of its own.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

public class GetAssessmentResponse extends CommMsgResponse {
}
