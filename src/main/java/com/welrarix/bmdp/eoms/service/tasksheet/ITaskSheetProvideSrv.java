package com.welrarix.bmdp.eoms.service.tasksheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskaduitinfosrv.ImportTaskAduitInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskanswerinfosrv.ImportTaskAnswerInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskfeedbackinfosrv.ImportTaskFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskrecinfosrv.ImportTaskRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskrejectinfosrv.ImportTaskRejectInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskreplypasssrv.ImportTaskReplyPassSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtaskreplyrejsrv.ImportTaskReplyRejSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.importtasktransferinfosrv.ImportTaskTransferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskanswerobjinfosrv.InquiryTaskAnswerObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskanswerobjinfosrv.InquiryTaskAnswerObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskdetailinfosrv.InquiryTaskDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytaskfinishlistinfosrv.PageInquiryTaskFinishListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytaskfinishlistinfosrv.PageInquiryTaskFinishListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * 任务工单. Every call takes the message header before the request; the import methods report
 * through the shared CommonSheetResponse. The proxy sends the method name as written, so the
 * capital I of ImportTaskFeedbackInfoSrv is part of the contract.
 */
public interface ITaskSheetProvideSrv extends IBusinessObject {

    /** 回单 */
    CommonSheetResponse ImportTaskFeedbackInfoSrv(MsgHeader srvHeader, ImportTaskFeedbackInfoSrvRequest request);

    /** 审核 */
    CommonSheetResponse importTaskAduitInfoSrv(MsgHeader srvHeader, ImportTaskAduitInfoSrvRequest request);

    /** 答复 */
    CommonSheetResponse importTaskAnswerInfoSrv(MsgHeader srvHeader, ImportTaskAnswerInfoSrvRequest request);

    /** 回复通过 */
    CommonSheetResponse importTaskReplyPassSrv(MsgHeader srvHeader, ImportTaskReplyPassSrvRequest request);

    /** 回复驳回 */
    CommonSheetResponse importTaskReplyRejSrv(MsgHeader srvHeader, ImportTaskReplyRejSrvRequest request);

    /** 受理 */
    CommonSheetResponse importTaskRecInfoSrv(MsgHeader srvHeader, ImportTaskRecInfoSrvRequest request);

    /** 驳回 */
    CommonSheetResponse importTaskRejectInfoSrv(MsgHeader srvHeader, ImportTaskRejectInfoSrvRequest request);

    /** 转派 */
    CommonSheetResponse importTaskTransferInfoSrv(MsgHeader srvHeader, ImportTaskTransferInfoSrvRequest request);

    /** 答复对象查询 */
    InquiryTaskAnswerObjInfoSrvResponse inquiryTaskAnswerObjInfoSrv(MsgHeader srvHeader, InquiryTaskAnswerObjInfoSrvRequest request);

    /** 详情查询 */
    InquiryTaskDetailInfoSrvResponse inquiryTaskDetailInfoSrv(MsgHeader srvHeader, InquiryTaskDetailInfoSrvRequest request);

    /** 处理历史查询 */
    InquiryTaskHistoryInfoSrvResponse inquiryTaskHistoryInfoSrv(MsgHeader srvHeader, InquiryTaskHistoryInfoSrvRequest request);

    /** 已办列表查询 */
    PageInquiryTaskFinishListInfoSrvResponse pageInquiryTaskFinishListInfoSrv(MsgHeader srvHeader, PageInquiryTaskFinishListInfoSrvRequest request);

    /** 待办列表查询 */
    PageInquiryTaskTodoListInfoSrvResponse pageInquiryTaskTodoListInfoSrv(MsgHeader srvHeader, PageInquiryTaskTodoListInfoSrvRequest request);
}
