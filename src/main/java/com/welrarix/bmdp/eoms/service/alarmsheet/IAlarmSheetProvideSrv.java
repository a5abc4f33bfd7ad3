package com.welrarix.bmdp.eoms.service.alarmsheet;

import com.welrarix.bmdp.eoms.entity.alarmsheet.inquiryAlarmInfoSrv.InquiryAlarmInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.alarmsheet.inquiryAlarmInfoSrv.InquiryAlarmInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * 告警百科: the knowledge entry of the alarm behind a fault sheet.
 */
public interface IAlarmSheetProvideSrv extends IBusinessObject {

    /** 告警百科查询 */
    InquiryAlarmInfoSrvResponse inquiryAlarmInfoSrv(MsgHeader srvHeader, InquiryAlarmInfoSrvRequest request);
}
