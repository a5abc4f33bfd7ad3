/*
 * Declares a business-object contract with a summary statistics call and a detail-list call, each
 * taking its own request type and returning its own response type.
 */
package com.welrarix.bmdp.ynstat.service;

import com.welrarix.bmdp.ynstat.po.YnDetailRequest;
import com.welrarix.bmdp.ynstat.po.YnDetailResponse;
import com.welrarix.bmdp.ynstat.po.YnStatRequest;
import com.welrarix.bmdp.ynstat.po.YnStatResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface IYnStatSrv  extends IBusinessObject {

	/**
	 * 精准扶贫接口
	 * @param request 请求包
	 */
	public YnStatResponse stat(YnStatRequest request);
	
	/**
	 * 精准扶贫详细信息
	 * @param request
	 */
	public YnDetailResponse getDetailList(YnDetailRequest request);
}
