/*
 * Defines the service contract for group fault sheets, split into two kinds of operations. Import
 * operations push a workflow action on a sheet, such as a transfer, deferral, return or audit
 * result, and all share the CommonSheetResponse result type. Inquiry operations read sheet
 * details, history, handling objects, pending counts and paged lists, and each returns its own
 * response class. Every operation takes a MsgHeader next to its specific request object, so
 * message metadata travels separately from the payload. The interface imposes no call order; any
 * sequencing between operations is left to implementations.
 */
package com.welrarix.bmdp.eoms.service.groupfaultsheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultAnswerInfoSrv.ImportGroupFaultAnswerInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultDeferAuditInfoSrv.ImportGroupFaultDeferAuditInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultDeferInfoSrv.ImportGroupFaultDeferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultFeedbackInfoSrv.ImportGroupFaultFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultHoldInfoSrv.ImportGroupFaultHoldInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultRecInfoSrv.ImportGroupFaultRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultRejectInfoSrv.ImportGroupFaultRejectInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultReplyPassSrv.ImportGroupFaultReplyPassSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultReplyRejSrv.ImportGroupFaultReplyRejSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultReturnInfoSrv.ImportGroupFaultReturnSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.importGroupFaultTransferInfoSrv.ImportGroupFaultTransferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultAnswerObjSrv.InquiryGroupFaultAnswerObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultAnswerObjSrv.InquiryGroupFaultAnswerObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultDetailInfoSrv.InquiryGroupFaultDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultDetailInfoSrv.InquiryGroupFaultDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultHistoryInfoSrv.InquiryGroupFaultHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultHistoryInfoSrv.InquiryGroupFaultHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultTodoNumSrv.InquiryGroupFaultTodoNumSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.inquiryGroupFaultTodoNumSrv.InquiryGroupFaultTodoNumSrvResponse;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.pageInquiryGroupFaultFinishListSrv.PageInquiryGroupFaultFinishListSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.pageInquiryGroupFaultFinishListSrv.PageInquiryGroupFaultFinishListSrvResponse;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.pageInquiryGroupFaultListInfoSrv.PageInquiryGroupFaultListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.pageInquiryGroupFaultListInfoSrv.PageInquiryGroupFaultListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.pageInquiryGroupFaultTodoListSrv.PageInquiryGroupFaultTodoListSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupfaultsheet.pageInquiryGroupFaultTodoListSrv.PageInquiryGroupFaultTodoListSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Because this extends IBusinessObject, any implementation must meet that contract as well as this
 * one. It adds eleven import methods returning CommonSheetResponse and seven inquiry methods,
 * three of them paged, each with its own paired request and response classes. Adding, removing or
 * changing a method signature here forces a matching change in every implementing class.
 */
public interface IGroupFaultSheetProvideSrv extends IBusinessObject {

    /**
     * 处理信息
     * @object ImportGroupFaultAnswerInfoSrv
     */
    public CommonSheetResponse importGroupFaultAnswerInfoSrv(MsgHeader msgHeader,
                                                             ImportGroupFaultAnswerInfoSrvRequest request);


    /**
     * 延期审核信息
     * @object GroupFaultDeferAuditInfoSrv
     */
    public CommonSheetResponse importGroupFaultDeferAuditInfoSrv(MsgHeader msgHeader,
                                                                 ImportGroupFaultDeferAuditInfoSrvRequest request);


    /**
     * 延期信息
     * @object GroupFaultDeferInfoSrv
     */
    public CommonSheetResponse importGroupFaultDeferInfoSrv(MsgHeader msgHeader,
                                                            ImportGroupFaultDeferInfoSrvRequest request);

    /**
     * 客户回复信息
     * @object GroupFaultFeedbackInfoSrv
     */
    public CommonSheetResponse importGroupFaultFeedbackInfoSrv(MsgHeader msgHeader,
                                                               ImportGroupFaultFeedbackInfoSrvRequest request);

    /**
     * 不接单信息
     * @object GroupFaultHoldInfoSrv
     */
    public CommonSheetResponse importGroupFaultHoldInfoSrv(MsgHeader msgHeader,
                                                           ImportGroupFaultHoldInfoSrvRequest request);

    /**
     * 接单信息
     * @object GroupFaultRecInfoSrv
     */
    public CommonSheetResponse importGroupFaultRecInfoSrv(MsgHeader msgHeader,
                                                          ImportGroupFaultRecInfoSrvRequest request);

    /**
     * 驳回信息
     * @object GroupFaultRejectInfoSrv
     */
    public CommonSheetResponse importGroupFaultRejectInfoSrv(MsgHeader msgHeader,
                                                             ImportGroupFaultRejectInfoSrvRequest request);

    /**
     * 审核通过信息
     * @object ImportGroupFaultReplyPassSrv
     */
    public CommonSheetResponse importGroupFaultReplyPassSrv(MsgHeader msgHeader,
                                                            ImportGroupFaultReplyPassSrvRequest request);

    /**
     * 驳回信息
     * @object ImportGroupFaultReplyRejSrv
     */
    public CommonSheetResponse importGroupFaultReplyRejSrv(MsgHeader msgHeader,
                                                           ImportGroupFaultReplyRejSrvRequest request);

    /**
     * 返单
     * @object ImportGroupFaultReturnInfoSrv
     */
    public CommonSheetResponse importGroupFaultReturnInfoSrv(MsgHeader msgHeader,
                                                            ImportGroupFaultReturnSrvRequest request);

    /**
     * 转派信息
     * @object ImportGroupFaultTransferInfoSrv
     */
    public CommonSheetResponse importGroupFaultTransferInfoSrv(MsgHeader msgHeader,
                                                               ImportGroupFaultTransferInfoSrvRequest request);


    /**
     * 处理对象查询
     * @object InquiryGroupFaultAnswerObjSrv
     */
    public InquiryGroupFaultAnswerObjInfoSrvResponse inquiryGroupFaultAnswerObjSrv(MsgHeader msgHeader,
                                                                                   InquiryGroupFaultAnswerObjInfoSrvRequest request);

    /**
     * 串单详细信息
     * @object InquiryGroupFaultDetailInfoSrv
     */
    public InquiryGroupFaultDetailInfoSrvResponse inquiryGroupFaultDetailInfoSrv(MsgHeader msgHeader,
                                                                                 InquiryGroupFaultDetailInfoSrvRequest request);

    /**
     * 查询串单历史流程
     * @object InquiryGroupFaultHistoryInfoSrv
     */
    public InquiryGroupFaultHistoryInfoSrvResponse inquiryGroupFaultHistoryInfoSrv(MsgHeader msgHeader,
                                                                                   InquiryGroupFaultHistoryInfoSrvRequest request);

    /**
     * 代办数量查询
     * @object InquiryGroupFaultTodoNumSrv
     */
    public InquiryGroupFaultTodoNumSrvResponse inquiryGroupFaultTodoNumSrv(MsgHeader msgHeader,
                                                                           InquiryGroupFaultTodoNumSrvRequest request);


    /**
     * 已办工单查询
     * @object pageInquiryGroupFaultFinishListSrv
     */
    public PageInquiryGroupFaultFinishListSrvResponse pageInquiryGroupFaultFinishListSrv(MsgHeader msgHeader,
                                                                                         PageInquiryGroupFaultFinishListSrvRequest request);

    /**
     * 查询串单列表
     * @object PageInquiryGroupFaultListInfoSrv
     */
    public PageInquiryGroupFaultListInfoSrvResponse pageInquiryGroupFaultListInfoSrv(MsgHeader msgHeader,
                                                                                     PageInquiryGroupFaultListInfoSrvRequest request);

    /**
     * 代办工单查询
     * @object pageInquiryGroupFaultTodoListSrv
     */
    public PageInquiryGroupFaultTodoListSrvResponse pageInquiryGroupFaultTodoListSrv(MsgHeader msgHeader,
                                                                                      PageInquiryGroupFaultTodoListSrvRequest request);
}
