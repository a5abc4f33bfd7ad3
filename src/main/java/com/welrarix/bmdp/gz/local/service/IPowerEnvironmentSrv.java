/*
 * Declares power environment monitoring services: loading the starting region and city list, a
 * paged site list and a paged alarm list, each taking the local MsgHeader.
 */
package com.welrarix.bmdp.gz.local.service;

import com.welrarix.bmdp.gz.local.service.po.InitRegionCitySrvRequest;
import com.welrarix.bmdp.gz.local.service.po.InitRegionCitySrvResponse;
import com.welrarix.bmdp.gz.local.service.po.MsgHeader;
import com.welrarix.bmdp.gz.local.service.po.PageGetPowerEnvironmentAlarmRequest;
import com.welrarix.bmdp.gz.local.service.po.PageGetPowerEnvironmentAlarmResponse;
import com.welrarix.bmdp.gz.local.service.po.PageGetPowerEnvironmentSiteListRequest;
import com.welrarix.bmdp.gz.local.service.po.PageGetPowerEnvironmentSiteListResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Its InitRegionCitySrvRequest and InitRegionCitySrvResponse come from the gz local po package and
 * are separate classes from the same-named troubleshooting types, so the two cannot be swapped.
 */
public interface IPowerEnvironmentSrv extends IBusinessObject {
	/**电源环境监控初始地市*/
	public InitRegionCitySrvResponse initRegionCitySrv(MsgHeader requestHeader, InitRegionCitySrvRequest request);
	/**电源环境站址查询*/
	public PageGetPowerEnvironmentSiteListResponse pageGetPowerEnvironmentSiteListSrv(MsgHeader requestHeader, PageGetPowerEnvironmentSiteListRequest request);
	/**电源环境告警查询*/
	public PageGetPowerEnvironmentAlarmResponse pageGetPowerEnvironmentAlarmSrv(MsgHeader requestHeader, PageGetPowerEnvironmentAlarmRequest request);
}
