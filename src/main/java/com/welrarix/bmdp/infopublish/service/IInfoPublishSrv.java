package com.welrarix.bmdp.infopublish.service;

import com.welrarix.bmdp.infopublish.po.InquiryInfoDetailSrvRequest;
import com.welrarix.bmdp.infopublish.po.InquiryInfoDetailSrvResponse;
import com.welrarix.bmdp.infopublish.po.InquiryInfoTypeSrvRequest;
import com.welrarix.bmdp.infopublish.po.InquiryInfoTypeSrvResponse;
import com.welrarix.bmdp.infopublish.po.PageInquiryInfoListSrvRequest;
import com.welrarix.bmdp.infopublish.po.PageInquiryInfoListSrvResponse;
import com.welrarix.bmdp.sitemonitor.po.MsgHeader;

/**
 * 信息发布接口定义类
 */
public interface IInfoPublishSrv {
	/**
	 * 根据指定参数，分页查询信息列表
	 * 
	 * @param header
	 * @param pageInquiryInfoListSrvRequest
	 * @return
	 */
	public PageInquiryInfoListSrvResponse pageInquiryInfoListSrv(
			MsgHeader header,
			PageInquiryInfoListSrvRequest pageInquiryInfoListSrvRequest);

	/**
	 * 查询所有信息对象所属分组
	 * 
	 * @param header
	 * @param inquiryInfoTypeSrvRequest
	 * @return
	 */
	public InquiryInfoTypeSrvResponse inquiryInfoTypeSrv(
			MsgHeader header,
			InquiryInfoTypeSrvRequest inquiryInfoTypeSrvRequest);

	/**
	 * 根据信息ID，获取信息对象详细信息,信息对象的附件信息及附件与设备关联关系
	 * 
	 * @param header
	 * @param inquiryInfoDetailSrvRequest
	 * @return
	 */
	public InquiryInfoDetailSrvResponse inquiryInfoDetailSrv(
			MsgHeader header,
			InquiryInfoDetailSrvRequest inquiryInfoDetailSrvRequest);

}
