/*
 * Declares the indicator query contract as a business object. Each call takes one request object
 * and returns either a typed response or a generic CommMsgResponse. The region and time queries
 * are each overloaded, so the request type chosen at compile time (IndicatorInfoRequest or
 * IndicatorRequest) decides which variant runs and which response type comes back.
 */
package com.welrarix.bmdp.indicator.service;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.bmdp.indicator.pojo.CommonMapRequest;
import com.welrarix.bmdp.indicator.pojo.CommonMapResponse;
import com.welrarix.bmdp.indicator.pojo.GroupAndIndicatorResponse;
import com.welrarix.bmdp.indicator.pojo.IndicatorInfoRequest;
import com.welrarix.bmdp.indicator.pojo.IndicatorRegionResponse;
import com.welrarix.bmdp.indicator.pojo.IndicatorRequest;
import com.welrarix.bmdp.indicator.pojo.IndicatorResponse;
import com.welrarix.bmdp.indicator.pojo.IndicatorTimeResponse;
import com.welrarix.bmdp.indicator.pojo.NetworkGuaranteeRequest;
import com.welrarix.bmdp.indicator.pojo.SpecialTopicRequest;
import com.welrarix.bmdp.indicator.pojo.modifySelectRequest;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Of the two queryTimeIndicator variants, only the one taking IndicatorInfoRequest declares throws
 * Exception, so its callers must catch or rethrow a checked exception while the IndicatorRequest
 * variant needs neither. addSelectIndicator is the only method taking a modifySelectRequest.
 */
public interface IindicatorService  extends IBusinessObject{
	/**
	 * 区域指标查询
	 */
	public IndicatorResponse queryRegionIndicator(IndicatorInfoRequest request);
	
	/**
	 * 时间指标查询
	 */
	public IndicatorResponse queryTimeIndicator(IndicatorInfoRequest request)throws Exception;

	/**
	 * IndicatorGroupCom查询指标组
	 */
	public CommMsgResponse getIndicatorGroup(IndicatorInfoRequest request);

	/**
	 * IndicatorNameCom查询指标
	 */
	public CommMsgResponse getIndicatorName(IndicatorRequest request);
	
	
	/**
	 * RegionIndicatorCom
	 * 查询区域指标
	 */
	public IndicatorRegionResponse queryRegionIndicator(IndicatorRequest request);
	
	/**
	 * TimeIndicatorCom
	 * 查询时间指标
	 */
	public IndicatorTimeResponse queryTimeIndicator(IndicatorRequest request);
	
	/**
	 * NetworkGuaranteeCom
	 * 重点网络保障
	 */
	public CommMsgResponse getNetworkGuaranteeInfo(NetworkGuaranteeRequest request);
	
	/**
	 * SpecialTopicCom
	 * 专题图
	 */
	public CommMsgResponse getSpecialTopicInfo(SpecialTopicRequest request);
	
	/**
	 * 查询 区域指标
	 */
	public CommMsgResponse queryRegionOfIndicator(IndicatorInfoRequest request);
	
	/**
	 * CommonMapCom
	 * 公共地图查询
	 */
	public CommonMapResponse getCommonMap(CommonMapRequest request);
	
	/**
	 * getIndicatorGroupAndName	
	 * 获取指标组及指标名称
	 */
	public GroupAndIndicatorResponse getGroupAndIndicator(IndicatorInfoRequest request);
	/**
	 * addSelectIndicator	
	 * 添加选中的指标
	 */
	public CommMsgResponse addSelectIndicator(modifySelectRequest request);
}
