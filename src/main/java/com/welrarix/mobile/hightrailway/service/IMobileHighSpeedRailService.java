/*
 * Declares the mobile high-speed rail service as a business object. Each of its nineteen
 * operations takes one request object and returns one response object, and none declares a checked
 * exception. Several operations use the platform's generic CommMsgRequest or CommMsgResponse,
 * while the rest pair a dedicated request class with a dedicated response class. The interface has
 * no default methods, so an implementation must supply every operation.
 */
package com.welrarix.mobile.hightrailway.service;

import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.mobile.hightrailway.entity.AreaProvincesResponse;
import com.welrarix.mobile.hightrailway.entity.CommonMapRequest;
import com.welrarix.mobile.hightrailway.entity.CommonMapResponse;
import com.welrarix.mobile.hightrailway.entity.DealFaultInfoRequest;
import com.welrarix.mobile.hightrailway.entity.FaultRequest;
import com.welrarix.mobile.hightrailway.entity.FlowResponse;
import com.welrarix.mobile.hightrailway.entity.HighRailwayIndexRequest;
import com.welrarix.mobile.hightrailway.entity.HighRailwayIndexResponse;
import com.welrarix.mobile.hightrailway.entity.HighRailwayLineResponse;
import com.welrarix.mobile.hightrailway.entity.HighRailwayListRequest;
import com.welrarix.mobile.hightrailway.entity.HighRailwayListResponse;
import com.welrarix.mobile.hightrailway.entity.HighRailwayMapRequest;
import com.welrarix.mobile.hightrailway.entity.HighRailwayMapResponse;
import com.welrarix.mobile.hightrailway.entity.HomePageKPIRequest;
import com.welrarix.mobile.hightrailway.entity.HomePageKPIResponse;
import com.welrarix.mobile.hightrailway.entity.KpiRequest;
import com.welrarix.mobile.hightrailway.entity.LoginRequest;
import com.welrarix.mobile.hightrailway.entity.LoginResponse;
import com.welrarix.mobile.hightrailway.entity.RRUOutOfServiceTopRequest;
import com.welrarix.mobile.hightrailway.entity.RRUOutOfServiceTopResponse;
import com.welrarix.mobile.hightrailway.entity.RoamIndexResponse;
import com.welrarix.mobile.hightrailway.entity.RoamMapResponse;
import com.welrarix.mobile.hightrailway.entity.RoamTopRequest;
import com.welrarix.mobile.hightrailway.entity.RoamTopResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface IMobileHighSpeedRailService extends IBusinessObject {

    FlowResponse queryKpi(KpiRequest request);

    LoginResponse queryLogin(LoginRequest request);

    CommMsgResponse getAlarmType(CommMsgRequest request);

    CommMsgResponse getFaultList(FaultRequest request);

    CommMsgResponse dealFaultInfoSupervise(DealFaultInfoRequest request);

    RRUOutOfServiceTopResponse getRRUOutOfServiceTop(RRUOutOfServiceTopRequest request);

    HighRailwayListResponse getHighRailwayList(HighRailwayListRequest request);

    HomePageKPIResponse queryHomePageKPI(HomePageKPIRequest request);

    HighRailwayMapResponse getHighRailwayMap(HighRailwayMapRequest request);

    /**
     * Takes the same HighRailwayListRequest as getHighRailwayList but answers with the generic
     * CommMsgResponse rather than a dedicated list response.
     */
    CommMsgResponse getHighRailwayHistogram(HighRailwayListRequest request);

    HighRailwayIndexResponse getHighRailwayIndex(HighRailwayIndexRequest request);
    
    /**
     * This operation and the three that follow it take the shared CommMsgRequest type, not a
     * request class of their own.
     */
    AreaProvincesResponse getAreaProvincesList(CommMsgRequest request);
    
    HighRailwayLineResponse getHighRailwayLineList(CommMsgRequest request);
    
    CommonMapResponse getCommonMap(CommonMapRequest request);

    /**
     * getRoamList and getRoamMap have the same parameter and return types, so only the
     * implementation tells them apart.
     */
    RoamMapResponse getRoamList(CommMsgRequest request);
    
    RoamMapResponse getRoamMap(CommMsgRequest request);
    
    RoamIndexResponse getRoamIndex(CommMsgRequest request);
    
    RoamTopResponse getRoamTop(RoamTopRequest request);
    
    /**
     * Reuses the LoginRequest of queryLogin but returns the generic CommMsgResponse instead of
     * LoginResponse.
     */
    CommMsgResponse getLoginMessage(LoginRequest request);
}
