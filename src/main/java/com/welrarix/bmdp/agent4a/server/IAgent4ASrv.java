/*
 * Business-object contract with a single call that takes the message header as its own argument
 * beside the request and returns a GetAgent4AUserResponse.
 */
package com.welrarix.bmdp.agent4a.server;

import com.welrarix.bmdp.agent4a.server.po.GetAgent4AUserRequest;
import com.welrarix.bmdp.agent4a.server.po.GetAgent4AUserResponse;
import com.welrarix.bmdp.common.base.po.MsgHeader;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface IAgent4ASrv extends IBusinessObject{
	public GetAgent4AUserResponse getAgent4aUserInfo(MsgHeader msgHeader,GetAgent4AUserRequest request);
	
}
