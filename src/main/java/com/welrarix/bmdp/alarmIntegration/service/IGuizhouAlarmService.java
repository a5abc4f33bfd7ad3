/*
 * Declares the service contract for alarms, complaints, work orders, notices, network and OLT/ONU
 * data, reports and questions. Each operation takes one request object and returns one response
 * object. Most operations pair a dedicated request type with a dedicated response type. Some
 * accept the plain CommMsgRequest, so only the common request fields are available to them.
 * Several operations, such as the alarm count and adding, replying to, listing or closing
 * questions, return a plain CommMsgResponse instead of a specific type. Two method names are
 * overloaded, so the static type of the argument decides which one a call binds to.
 */
package com.welrarix.bmdp.alarmIntegration.service;

import com.welrarix.bmdp.alarmIntegration.entity.AddQuestionRequest;
import com.welrarix.bmdp.alarmIntegration.entity.CloseQuestionRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmInfoRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmInfoResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmListRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmListResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmNeinfoListRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmNeinfoListResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAlarmStaticsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetAllAlarmInitInfoResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetAssessmentRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetAssessmentResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetCellInfoListRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetCellInfoListResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetCityOvertimeRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetCityOvertimeResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetComplaintsInfoRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetComplaintsInfoResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetDailyDrillRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetDailyDrillResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetDayComplaintsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetDayComplaintsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetDeptInfoRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetDeptInfoResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetDeviceAlarmRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetDeviceAlarmResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetExcelListDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetExcelListDetailResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetFaultOSPnoticeRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetInfonoticeResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetInitialDataRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetInitialDataResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetLineBreakAlarmRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetLineBreakAlarmResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkInfoRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkInfoResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkOptimizationRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkOptimizationResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkQualityRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetNetworkQualityResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetOLTCityRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOLTCityResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetOLTDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOLTDetailyResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetOLTRegionRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOLTRegionResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetONUDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetONUDetailResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetONUnumRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetONUnumResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetOrderInfoRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOrderInfoResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetOrderStatisticsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOrderStatisticsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetOvertimeDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetOvertimeDetailResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetPersonRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetPersonResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetPortInfoRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetPortInfoResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetRegionAlarmResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetRegionOvertimeRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetRegionOvertimeResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetReportDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetReportDetailResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetReportListResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetSceneMonitorRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetSceneMonitorResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetSheetListRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetSheetListResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetSurveyRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetSurveyResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetWeekComplaintsRequest;
import com.welrarix.bmdp.alarmIntegration.entity.GetWeekComplaintsResponse;
import com.welrarix.bmdp.alarmIntegration.entity.GetWeeklyListResponse;
import com.welrarix.bmdp.alarmIntegration.entity.QuestionDetailRequest;
import com.welrarix.bmdp.alarmIntegration.entity.QuestionDetailResponse;
import com.welrarix.bmdp.alarmIntegration.entity.QuestionListRequest;
import com.welrarix.bmdp.alarmIntegration.entity.ReplyQuestionRequest;
import com.welrarix.bmdp.alarmIntegration.entity.getExcelListRequest;
import com.welrarix.bmdp.alarmIntegration.entity.getExcelListResponse;
import com.welrarix.bmdp.core.pojo.common.CommMsgRequest;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Extends IBusinessObject, so every implementation is also that framework type, and all methods
 * here are abstract with no default bodies.
 */
public interface IGuizhouAlarmService extends IBusinessObject {


	/**
	 * @Description: 专家坐席查询
	 * @param request
	 * @return
	 */
	GetPersonResponse getPerson(GetPersonRequest request);


	/**
	 * @Description: 通用告警查询
	 * @param request
	 * @return
	 */ 
	GetAlarmStaticsResponse getGeneralAlarmStatics(GetAlarmStaticsRequest request);
	
	/**
	 * Overloads the alarm-statistics method above on GetAlarmInfoRequest and returns
	 * GetAlarmInfoResponse. The method that runs is chosen at compile time from the argument's
	 * static type, so an argument typed as GetAlarmStaticsRequest never reaches this one.
	 */
	GetAlarmInfoResponse getGeneralAlarmStatics(GetAlarmInfoRequest request);

	/**
	 * @Description: 本省告警数
	 * @param request
	 * @return
	 */
	CommMsgResponse getAlarmNum(CommMsgRequest request);

	/**
	 * @Description: 各地域告警数量
	 * @param request
	 * @return
	 */
	GetRegionAlarmResponse getRegionAlarm(CommMsgRequest request); 

	/**
	 * An argument whose static type is GetInitialDataRequest, or a subtype of it, always binds
	 * here: if that type is also a CommMsgRequest this parameter is the more specific one, and if
	 * it is not, the other overload does not apply at all.
	 */
	GetInitialDataResponse getInitialData(GetInitialDataRequest request); 
	
	/**
	 * Handles any other CommMsgRequest, so casting an argument up to CommMsgRequest moves the call
	 * from the overload above to this one.
	 */
	GetInitialDataResponse getInitialData(CommMsgRequest request); 
	
	/**
	 * 
	 * @Description:查询本省通用告警明细,允许查询所有的配置条件
	 * @param request 
	 * @return result
	 */
	GetAllAlarmInitInfoResponse getAllAlarmInitInfo(CommMsgRequest request);
  /**
   * 
   * @Description: 查询每日演练数据
   * @param request
   * @return result
   */
   GetDailyDrillResponse getDailyDrill(GetDailyDrillRequest request);
  /**
   * 
   * @Description:查询周工作清单报表列表
   * @param request
   * @return result
   */
   GetReportListResponse getReportList(CommMsgRequest request);
  /**
   * 
   * @Description: 查询周工作清单报表详情
   * @param request
   * @return result
   */
   GetReportDetailResponse getReportDetail(GetReportDetailRequest request);
  /**
   * 
   * @Description: 查询每日投诉统计
   * @param request
   * @return result
   */
   GetComplaintsInfoResponse getComplaintsInfo(GetComplaintsInfoRequest request);
  /**
   * 
   * @Description: 查询每日投诉统计_按天，按周
   * @param request
   * @return result
   */
   GetDayComplaintsResponse getDayComplaints(GetDayComplaintsRequest request) ;
  /**
   * 
   * @Description: 查询区县超时工时工单
   * @param request
   * @return result
   */
   GetOvertimeDetailResponse getOvertimeDetail(GetOvertimeDetailRequest request);
  /**
   * 
   * @Description: 查询基础信息变更通告
   * @param request
   * @return result
   */
   GetInfonoticeResponse getCutoverInfonotice(CommMsgRequest request);
  /**
   * 
   * @Description: 查询故障割接通告
   * @param request
   * @return result
   */
   GetInfonoticeResponse getFaultInfonotice(CommMsgRequest request);
  /**
   * 
   * @Description: 查询故障OSP通告
   * @param request
   * @return result
   */
   GetInfonoticeResponse getFaultOSPnotice(
      GetFaultOSPnoticeRequest request);
  /**
   * 
   * @Description: 查询割接故障影响返销告知书返销单
   * @param request
   * @return
   */
   GetOrderInfoResponse getOrderInfo(GetOrderInfoRequest request);
/**
 * 
 * @Description: 小区信息查询
 * @param request
 */
  GetCellInfoListResponse getCellInfoList(GetCellInfoListRequest request );
  
  /**
	 * 
	 * @Description：新增问题
	 */
	CommMsgResponse addQuestion(AddQuestionRequest request);
	
	/**
	 * 
	 * @Description：回复问题
	 */
	CommMsgResponse replyQuestion(ReplyQuestionRequest request);
	
	/**
	 * 
	 * @Description 问题详情
	 */
	QuestionDetailResponse getQuestionDetail(QuestionDetailRequest request);
	/**
	 * 
	 * @Description 接收问题
	 */
	CommMsgResponse getQuestionList(QuestionListRequest request);
	/**
	 * 
	 * @Description 根据REP返回该rep的价格和重大故障log信息
	 */
	GetOrderStatisticsResponse getOrderStatistics(GetOrderStatisticsRequest request);
	/**
	 * 
	 * @Description 返回周工作投诉对比信息
	 */
	GetWeekComplaintsResponse getWeekComplaints(GetWeekComplaintsRequest request);
	/**
	 * 
	 * @Description 根据选择的地市获取运行和的接入环节
	 */
	GetCityOvertimeResponse getCityOvertime(GetCityOvertimeRequest requests);
	/**
	 * 
	 * @Description 根据选择的区域获取运行的接入环节
	 */
	GetRegionOvertimeResponse getRegionOvertime(GetRegionOvertimeRequest requests);
	
	/**
	 * 
	 * @Description:现网故障上报表格数据
	 */
	getExcelListResponse getExcelList(getExcelListRequest requests);
	/**
	 * 
	 * 
	 * @Description:现网故障上报详情数据
	 */
	GetExcelListDetailResponse getExcelListDetail(GetExcelListDetailRequest requests);
	
	
	
	
	/**
	 * A line-break alarm query with its own request and response types, separate from the general
	 * alarm statistics queries.
	 */
	GetLineBreakAlarmResponse getLineBreakAlarm(GetLineBreakAlarmRequest request);
	
	/**
	 * Department lookup, taking a dedicated request type rather than the common request.
	 */
	GetDeptInfoResponse getDeptInfo(GetDeptInfoRequest request);

  
	/**
	 * The four OLT/ONU queries that start here each take a dedicated request type. They share no
	 * parameters, so each one is called on its own terms.
	 */
	GetOLTCityResponse getOLTCity(GetOLTCityRequest requests);
	GetOLTRegionResponse getOLTRegion(GetOLTRegionRequest requests);
	/**
	 * The response type is spelled GetOLTDetailyResponse while its request is GetOLTDetailRequest,
	 * and both must be referenced exactly as spelled.
	 */
	GetOLTDetailyResponse getOLTDetail(GetOLTDetailRequest requests);
	GetONUDetailResponse getONUDetail(GetONUDetailRequest requests);
	
	/**
	 * Returns ONU counts through GetONUnumResponse, separate from the ONU detail query above.
	 */
	GetONUnumResponse getONUnum(GetONUnumRequest request);
	
	/**
	 * Port information query, pairing GetPortInfoRequest with GetPortInfoResponse.
	 */
	GetPortInfoResponse getPortInfo(GetPortInfoRequest request);
	
  /**
   * Scene monitoring query, keyed by its own request type.
   */
  GetSceneMonitorResponse getSceneMonitor(GetSceneMonitorRequest request);
  
  /**
   * Network information query, separate from the network optimization and network quality queries
   * below.
   */
  GetNetworkInfoResponse getNetworkInfo(GetNetworkInfoRequest request);
  
  /**
   * Network optimization query with a dedicated request and response pair.
   */
  GetNetworkOptimizationResponse getNetworkOptimization(GetNetworkOptimizationRequest request);
  
  /**
   * Device alarm query, distinct from the line-break and general alarm queries above.
   */
  GetDeviceAlarmResponse getDeviceAlarm(GetDeviceAlarmRequest request);
  
  /**
   * Returns GetAlarmListResponse, a separate type from the responses of getAllAlarmInitInfo and
   * the alarm-statistics overloads.
   */
  GetAlarmListResponse getAlarmList(GetAlarmListRequest request);
  
  /**
   * Assessment query with its own request and response types.
   */
  GetAssessmentResponse getAssessment(GetAssessmentRequest request);
  
  /**
   * Lists alarm network-element information through its own request and response pair.
   */
  GetAlarmNeinfoListResponse getAlarmNeinfoList(GetAlarmNeinfoListRequest request);
  
  /**
   * Returns GetSurveyResponse, which is a separate type from the Survey entity in this package.
   */
  GetSurveyResponse getSurvey(GetSurveyRequest request);
  
  /**
   * Network quality query, separate from getNetworkInfo and getNetworkOptimization.
   */
  GetNetworkQualityResponse getNetworkQuality(GetNetworkQualityRequest request);
  
  /**
   * Sheet list query with a dedicated request and response pair.
   */
  GetSheetListResponse getSheetList(GetSheetListRequest request);
  
  /**
   * Like getReportList, this takes only the plain CommMsgRequest, so only the common request
   * fields can narrow the result.
   */
  GetWeeklyListResponse getWeeklyList(CommMsgRequest request);
  
  /**
   * Closes a question, alongside addQuestion, replyQuestion, getQuestionDetail and
   * getQuestionList, and returns only the common response type with no question-specific result
   * object.
   */
  CommMsgResponse closeQuestion(CloseQuestionRequest request);
  }
