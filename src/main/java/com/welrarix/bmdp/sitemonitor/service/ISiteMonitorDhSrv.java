/*
 * Declares a business-object contract with one query that takes a message header and a request
 * body and returns a typed response.
 */
package com.welrarix.bmdp.sitemonitor.service;

import com.welrarix.bmdp.sitemonitor.po.InquiryPowerEnviroMentInfoSrvRequest;
import com.welrarix.bmdp.sitemonitor.po.InquiryPowerEnviroMentInfoSrvResponse;
import com.welrarix.bmdp.sitemonitor.po.MsgHeader;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface ISiteMonitorDhSrv extends IBusinessObject {

	/**
	 * 查询接口
	 * @param header   	消息头
	 * @param request		消息体
	 */
	public InquiryPowerEnviroMentInfoSrvResponse InquiryPowerEnviroMentInfoSrv(MsgHeader header, InquiryPowerEnviroMentInfoSrvRequest request);
}
