/*
 * Business-object contract for app logs. saveAppOperationLog takes an AppOperationLogRequest and
 * answers with a generic CommMsgResponse, while getLogList answers with a GetLogsResponse holding
 * LogInfos lists.
 */
package com.welrarix.bmdp.log.service;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.log.pro.AppOperationLogRequest;
import com.welrarix.bmdp.log.pro.GetLogsRequest;
import com.welrarix.bmdp.log.pro.GetLogsResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface IBmdpAppLogService extends IBusinessObject{
	
	/**
	 * APP保存用户信息
	 */
	public CommMsgResponse saveAppOperationLog(AppOperationLogRequest request);
	
	/**
	 * 查询APP使用情况<br/>
	 * key1  downloadNum  使用用户总数<br/>
	 * key2  useNum  使用次数 <br/>
	 */
	public GetLogsResponse getLogList(GetLogsRequest request);
	
}
