package com.welrarix.bmdp.service;

import com.welrarix.bmdp.base.entity.MsgHeader;
import com.welrarix.bmdp.base.entity.po.IndexQsAnalysisSrvResponse;
import com.welrarix.bmdp.base.entity.po.InquirySceneNeInfoSrvRequest;
import com.welrarix.bmdp.base.entity.po.PageOutOfServerSiteRequest;
import com.welrarix.bmdp.base.entity.po.PageOutOfServerSiteResponse;
import com.welrarix.bmdp.base.entity.po.PageinquiryAlarmSiteInfoRequest;
import com.welrarix.bmdp.base.entity.po.PageinquiryAlarmSiteInfoResponse;
import com.welrarix.bmdp.base.entity.po.PageinquiryMonitorSceneRequest;
import com.welrarix.bmdp.base.entity.po.PageinquiryMonitorSceneResponse;
import com.welrarix.bmdp.base.entity.po.ScenePerformanceDataSrvRequest;
import com.welrarix.bmdp.base.entity.po.ScenePerformanceDataSrvResponse;
import com.welrarix.bmdp.base.entity.po.ScenePerformanceIndextrendRequest;
import com.welrarix.bmdp.base.entity.po.ScenePerformanceIndextrendResponse;
import com.welrarix.bmdp.base.entity.po.SceneStatisticsSiteRequest;
import com.welrarix.bmdp.base.entity.po.SceneStatisticsSiteResponse;
import com.welrarix.bmdp.base.entity.po.SitePerformanceDataSrvRequest;
import com.welrarix.bmdp.base.entity.po.SitePerformanceDataSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * MsgHeader here comes from com.welrarix.bmdp.base.entity, not from the opticalpower client package,
 * so the two headers are different types. inquirySceneNeInfoSrv and inquirySceneNeInfoSrvDetails
 * share both their request type and their response type, IndexQsAnalysisSrvResponse, so the method
 * name alone selects the overview or the per-type detail. pageoutOfServerSiteSrv names its
 * PageOutOfServerSiteRequest parameter sceneStatisticsSiteRequest. The explicit public on the last
 * two methods changes nothing, since interface methods are public anyway.
 */
public interface IMonitorscrenceService extends IBusinessObject {
    /**
     * 供统计信息显示的通用接口
     *
     * @param messageHeader
     * @param pageinquiryAlarmSiteInfoRequest
     * @return
     */
    PageinquiryAlarmSiteInfoResponse pageinquiryAlarmSiteInfoSrv(MsgHeader messageHeader, PageinquiryAlarmSiteInfoRequest pageinquiryAlarmSiteInfoRequest);

    /**
     * 获取所有业务，网络，业务专业的值，页面初显示显示
     *
     * @param messageHeader
     * @param inquirySceneNeInfoSrvRequest
     * @return
     */
    IndexQsAnalysisSrvResponse inquirySceneNeInfoSrv(MsgHeader messageHeader, InquirySceneNeInfoSrvRequest inquirySceneNeInfoSrvRequest);

    /**
     * 根据业务的类型，查询每个业务类型下面的接口对象
     *
     * @param messageHeader
     * @param inquirySceneNeInfoRequest
     * @return
     */
    IndexQsAnalysisSrvResponse inquirySceneNeInfoSrvDetails(MsgHeader messageHeader, InquirySceneNeInfoSrvRequest inquirySceneNeInfoRequest);

    /**
     * 根据条件过滤出所有的接口对象
     *
     * @param messageHeader
     * @param pageinquiryMonitorSceneRequest
     * @return
     */
    PageinquiryMonitorSceneResponse pageInquiryMonitorScene(MsgHeader messageHeader, PageinquiryMonitorSceneRequest pageinquiryMonitorSceneRequest);


    /**
     * 根据业务监控条件查询中心端本地省地市业务安全生产统计
     *
     * @param messageHeader
     * @param sceneStatisticsSiteRequest
     * @return
     */
    PageOutOfServerSiteResponse pageoutOfServerSiteSrv(MsgHeader messageHeader, PageOutOfServerSiteRequest sceneStatisticsSiteRequest);

    /**
     * 根据业务监控条件查询中心端本地市业务安全生产统计
     *
     * @param messageHeader
     * @param sceneStatisticsSiteRequest
     * @return
     */
    SceneStatisticsSiteResponse sceneStatisticsSiteSrv(MsgHeader messageHeader, SceneStatisticsSiteRequest sceneStatisticsSiteRequest);

    /**
     * 根据业务指标，查询中心端本地市业务细分性能同级地市业务性能指标监控
     *
     * @param messageHeader
     * @param scenePerformanceDataSrvRequest
     * @return
     */
    ScenePerformanceDataSrvResponse getScenePerformanceDataSrv(MsgHeader messageHeader, ScenePerformanceDataSrvRequest scenePerformanceDataSrvRequest);

    /**
     * 某一业务某一指标性能指标变化趋势，例如IMS的登陆成功率最近5分钟或者一段时间变化趋势
     *
     * @param messageHeader
     * @param scenePerformanceIndextrendRequest
     * @return
     */
    public ScenePerformanceIndextrendResponse scenePerformanceIndextrendSrv(MsgHeader messageHeader, ScenePerformanceIndextrendRequest scenePerformanceIndextrendRequest);

    /**
     * 某一业务在某一地市一指标性能指标变化趋势，例如IMS的登陆成功率最近5分钟或者一段时间变化趋势
     *
     * @param messageHeader
     * @param sitePerformanceDataSrvRequest
     * @return
     */
    public SitePerformanceDataSrvResponse getSitePerformanceDataSrv(MsgHeader messageHeader, SitePerformanceDataSrvRequest sitePerformanceDataSrvRequest);
}
