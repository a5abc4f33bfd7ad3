/*
 * Request type adding no fields; only inherited CommMsgRequest members travel.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;

public class GetOLTCityRequest extends CommMsgRequest {

}
