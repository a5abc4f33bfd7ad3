package com.welrarix.bmdp.eoms.service.problemcomplaint;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.importsheetsatisficinginfosrv.ImportSheetSatisficingInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.inquiryhandleddonesheetlistinfosrv.InquiryHandledDoneSheetListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.inquiryhandleddonesheetlistinfosrv.InquiryHandledDoneSheetListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.inquiryhandledsheetnuminfosrv.InquiryHoldedSheetNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.inquiryhandledsheetnuminfosrv.InquiryHoldedSheetNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.inquiryholdedsheetlistinfosrv.InquiryHoldedSheetListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.inquiryholdedsheetlistinfosrv.InquiryHoldedSheetListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.inquirysheetdetailinfosrv.InquirySheetDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.inquirysheetdetailinfosrv.InquirySheetDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.inquirysheethistoryviewinfosrv.InquirySheetHistoryViewInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.inquirysheethistoryviewinfosrv.InquirySheetHistoryViewInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.inquiryunhandledsheetlistinfosrv.InquiryUnhandledSheetListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.problemcomplaint.inquiryunhandledsheetlistinfosrv.InquiryUnhandledSheetListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * 投诉问题	<p>标题: IProblemComplaintSheet</p>
 */
public interface IProblemComplaintSheetProvideSrv extends IBusinessObject{

    /**
     * 服务标识：inquirySheetDetailInfoSrv，投诉工单处理服务（工单详细信息查询）
     * 投诉工单详细	数据
     * @param msgHeader 消息头
     * @param inquirySheetDetailInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public InquirySheetDetailInfoSrvResponse  inquirySheetDetailInfoSrv(MsgHeader msgHeader, InquirySheetDetailInfoSrvRequest inquirySheetDetailInfoSrvRequest);
    
    
    /**
     * 服务标识：inquiryUnhandledSheetListInfoSrv,投诉工单处理服务（未处理工单列表查询）
     * 投诉工单处理服务	（未处理工单）数据
     * @param msgHeader 消息头
     * @param inquiryUnhandledSheetListInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public InquiryUnhandledSheetListInfoSrvResponse   inquiryUnhandledSheetListInfoSrv(MsgHeader msgHeader, InquiryUnhandledSheetListInfoSrvRequest inquiryUnhandledSheetListInfoSrvRequest);

    
    /**
     * 服务标识：inquiryHandledSheetNumInfoSrv,投诉工单处理服务	（处理中工单数量查询）
     * 投诉工单处理服务	（处理中工单数量）数据
     * @param msgHeader 消息头
     * @param inquiryHoldedSheetNumInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public InquiryHoldedSheetNumInfoSrvResponse  inquiryHandledSheetNumInfoSrv(MsgHeader msgHeader, InquiryHoldedSheetNumInfoSrvRequest inquiryHoldedSheetNumInfoSrvRequest);

    
    /**
     * 服务标识：inquiryHoldedSheetListInfoSrv,投诉工单处理服务	（处理中工单列表查询）
     * 投诉工单处理服务	（处理中工单列表）数据
     * @param msgHeader 消息头
     * @param inquiryHoldedSheetListInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public InquiryHoldedSheetListInfoSrvResponse  inquiryHoldedSheetListInfoSrv(MsgHeader msgHeader, InquiryHoldedSheetListInfoSrvRequest inquiryHoldedSheetListInfoSrvRequest);
 

    /**
     * 服务标识：inquiryHandledDoneSheetListInfoSrv,投诉工单处理服务（处理完成工单列表查询）
     * 投诉工单处理服务	（处理完成工单列表）数据
     * @param msgHeader 消息头
     * @param inquiryHandledDoneSheetListInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public InquiryHandledDoneSheetListInfoSrvResponse  inquiryHandledDoneSheetListInfoSrv(MsgHeader msgHeader, InquiryHandledDoneSheetListInfoSrvRequest inquiryHandledDoneSheetListInfoSrvRequest);

    
    /**
     * 服务标识：inquirySheetHistoryViewInfoSrv，投诉工单处理服务	（工单历史记录查询）
     * 投诉工单处理服务	（工单历史记录）数据
     * @param msgHeader 消息头
     * @param inquirySheetHistoryViewInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
     public InquirySheetHistoryViewInfoSrvResponse  inquirySheetHistoryViewInfoSrv(MsgHeader msgHeader, InquirySheetHistoryViewInfoSrvRequest inquirySheetHistoryViewInfoSrvRequest);

     
     
     /**
      * 服务标识：importSheetSatisficingInfoSrv,投诉工单处理前满意度接口
      * 投诉工单处理前满意度数据
      * @param msgHeader 消息头
      * @param importSheetSatisficingInfoSrvRequest 消息内容
      * @return 应答 消息体
      */  
      public CommonSheetResponse importSheetSatisficingInfoSrv(MsgHeader msgHeader, ImportSheetSatisficingInfoSrvRequest importSheetSatisficingInfoSrvRequest);
 
    
    
    
}
