/*
 * Declares five statistics queries over abnormal sheets behind one business-object contract. Each
 * takes a MsgHeader and a request type of its own, and returns a response type from the same
 * entity package. The queries go from area level through country, office and team down to the list
 * of completed sheets. Each query stands alone: the interface imposes no call order and holds no
 * shared state.
 */
package com.welrarix.bmdp.eoms.service.abnormalSheet;

import com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByAreaInfoSrv.StatisticsControlByAreaInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByAreaInfoSrv.StatisticsControlByAreaInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByCountryInfoSrv.StatisticsControlByCountryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByCountryInfoSrv.StatisticsControlByCountryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByOfficeInfoSrv.StatisticsControlByOfficeInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByOfficeInfoSrv.StatisticsControlByOfficeInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByTeamInfoSrv.StatisticsControlByTeamInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsControlByTeamInfoSrv.StatisticsControlByTeamInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsSheetListInfoSrv.StatisticsSheetListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.abnormalSheet.statisticsSheetListInfoSrv.StatisticsSheetListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Extending IBusinessObject means any implementation is also an IBusinessObject. Every method name
 * here starts with a capital letter, so callers must write it exactly as declared, for example
 * StatisticsControlByTeamInfoSrv.
 */
public interface IAbnormalSheetControlProvideSrv extends IBusinessObject
{
    //根据专业和地区查询该层级下单比数
    public StatisticsControlByAreaInfoSrvResponse StatisticsControlByAreaInfoSrv(MsgHeader msgHeader, StatisticsControlByAreaInfoSrvRequest request);

    //按专业查询该层级下单比数
    public StatisticsControlByCountryInfoSrvResponse StatisticsControlByCountryInfoSrv(MsgHeader msgHeader, StatisticsControlByCountryInfoSrvRequest request);

    //按专业查询到具体单位单比情况
    public StatisticsControlByOfficeInfoSrvResponse StatisticsControlByOfficeInfoSrv(MsgHeader msgHeader,StatisticsControlByOfficeInfoSrvRequest request);

    //查询具体班组该专业单比情况
    public StatisticsControlByTeamInfoSrvResponse StatisticsControlByTeamInfoSrv(MsgHeader msgHeader, StatisticsControlByTeamInfoSrvRequest request);

    //查询完成工单详细情况
    public StatisticsSheetListInfoSrvResponse StatisticsSheetListInfoSrv(MsgHeader msgHeader,StatisticsSheetListInfoSrvRequest request);
}
