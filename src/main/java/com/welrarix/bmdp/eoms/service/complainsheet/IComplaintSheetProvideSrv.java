package com.welrarix.bmdp.eoms.service.complainsheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.complainsheet.importComplainActivationInfoSrv.ImportComplainActivationInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importComplainChargeCheckInfoSrv.ImportComplainChargeCheckInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importComplainDeferInfoSrv.ImportComplainDeferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importComplainInfoFeedbackInfoSrv.ImportComplainInfoFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importComplainPhaseNoticeInfoSrv.ImportComplainPhaseNoticeInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importComplainTranserTtInfoSrv.ImportComplainTranserTtInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importComplainTurnIMSInfoSrv.ImportComplainTurnIMSInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainanswerinfosrv.ImportComplainAnswerInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplaincheckinfosrv.ImportComplainCheckInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainfeedbackinfosrv.ImportComplainFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainrecinfosrv.ImportComplainRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainrejectinfosrv.ImportComplainRejectInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainreplypasssrv.ImportComplainReplyPassSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainreplyrejsrv.ImportComplainReplyRejSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplaintransferinfosrv.ImportComplainTransferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.importcomplainturnoverinfosrv.ImportComplainTurnoverInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquiryComplainSheetInfoSrv.InquiryComplainSheetInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquiryComplainSheetInfoSrv.InquiryComplainSheetInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquiryComplainSkillGroupInfoSrv.InquiryComplainSkillGroupInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquiryComplainSkillGroupInfoSrv.InquiryComplainSkillGroupInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainanswerobjinfosrv.InquiryComplainAnswerObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainanswerobjinfosrv.InquiryComplainAnswerObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailPersonResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaindetailinfosrv.InquiryComplainDetailZobResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainhistoryinfosrv.InquiryComplainHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaintodonuminfosrv.InquiryComplainTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplaintodonuminfosrv.InquiryComplainTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainurgedetailinfosrv.InquiryComplainUrgeDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainurgedetailinfosrv.InquiryComplainUrgeDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageInquiryComplainOrderListInfoSrv.PageInquiryComplainOrderListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageInquiryComplainOrderListInfoSrv.PageInquiryComplainOrderListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageInquiryComplainSheetListInfoSrv.PageInquiryComplainSheetListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageInquiryComplainSheetListInfoSrv.PageInquiryComplainSheetListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageInquiryComplainTurnListInfoSrv.PageInquiryComplainTurnListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageInquiryComplainTurnListInfoSrv.PageInquiryComplainTurnListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageInquiryComplainUndoListInfoSrv.PageInquiryComplainUndoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageInquiryComplainUndoListInfoSrv.PageInquiryComplainUndoListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplainfinishlistinfosrv.PageInquiryComplainFinishListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplainfinishlistinfosrv.PageInquiryComplainFinishListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * 投诉单
 */
public interface IComplaintSheetProvideSrv extends IBusinessObject {

    /**
     * 经业务查询
     * @param srvHeader 请求头
     * @param request 请求体
     * @return InquiryComplainSheetInfoSrvResponse
     */
    InquiryComplainSheetInfoSrvResponse inquiryComplainSheetInfoSrv(MsgHeader srvHeader, InquiryComplainSheetInfoSrvRequest request);
    /**
     * 省内等待反馈工单列表查询
     * @param srvHeader 请求头
     * @param request 请求体
     * @return PageInquiryComplainOrderListInfoSrvResponse
     */
    PageInquiryComplainOrderListInfoSrvResponse pageInquiryComplainOrderListInfoSrv(MsgHeader srvHeader, PageInquiryComplainOrderListInfoSrvRequest request);
    /**
     * 详情查询zob接口
     * @param srvHeader
     * @param request
     * @return InquiryComplainDetailZobResponse
     */
    InquiryComplainDetailZobResponse inquiryComplainDetailInfoSrvZob(MsgHeader srvHeader,InquiryComplainDetailInfoSrvRequest request);
    /**
     * 详情查询Person接口
     * @param srvHeader
     * @param request
     * @return InquiryComplainDetailPersonResponse
     */
    InquiryComplainDetailPersonResponse inquiryComplainDetailInfoSrvPerson(MsgHeader srvHeader,InquiryComplainDetailInfoSrvRequest request);
    /**
     * 处理历史查询
     * @param srvHeader
     * @param request
     * @return InquiryComplainHistoryInfoSrvResponse
     */
    InquiryComplainHistoryInfoSrvResponse inquiryComplainHistoryInfoSrv(MsgHeader srvHeader,InquiryComplainHistoryInfoSrvRequest request);
    /**
     * 待办查询－催办列表
     * @param srvHeader
     * @param request
     * @return InquiryComplainUrgeDetailInfoSrvResponse
     */
    InquiryComplainUrgeDetailInfoSrvResponse inquiryComplainUrgeDetailInfoSrv(MsgHeader srvHeader,InquiryComplainUrgeDetailInfoSrvRequest request);
    /**
     * 待办查询－待办任务查询
     * @param srvHeader
     * @param request
     * @return PageInquiryComplainTodoListInfoSrvResponse
     */
    PageInquiryComplainTodoListInfoSrvResponse pageInquiryComplainTodoListInfoSrv(MsgHeader srvHeader,PageInquiryComplainTodoListInfoSrvRequest request);
    /**
     * 待办查询－待办调单任务查询/已办调单任务查询
     * @param srvHeader
     * @param request
     * @return PageInquiryComplainTurnListInfoSrvResponse
     */
    PageInquiryComplainTurnListInfoSrvResponse pageInquiryComplainTurnListInfoSrv(MsgHeader srvHeader,PageInquiryComplainTurnListInfoSrvRequest request);
    /**
     * 待办查询－待办审核任务查询
     * @param srvHeader
     * @param request
     * @return PageInquiryComplainUndoListInfoSrvResponse
     */
    PageInquiryComplainUndoListInfoSrvResponse pageInquiryComplainUndoListInfoSrv(MsgHeader srvHeader,PageInquiryComplainUndoListInfoSrvRequest request);
    /**
     * 已办任务查询
     * @param srvHeader
     * @param request
     * @return PageInquiryComplainFinishListInfoSrvResponse
     */
    PageInquiryComplainFinishListInfoSrvResponse pageInquiryComplainFinishListInfoSrv(MsgHeader srvHeader,PageInquiryComplainFinishListInfoSrvRequest request);
    /**
     * 回单向网管回单接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainAnswerInfoSrv(MsgHeader srvHeader,ImportComplainAnswerInfoSrvRequest request);
    /**
     * 转办接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainTransferInfoSrv(MsgHeader srvHeader, ImportComplainTransferInfoSrvRequest request);
    /**
     *订单归档接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainCheckInfoSrv(MsgHeader srvHeader,ImportComplainCheckInfoSrvRequest request);
    /**
     * 延期接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainDeferInfoSrv(MsgHeader srvHeader,ImportComplainDeferInfoSrvRequest request);
    /**
     * 业务受理接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainRecInfoSrv(MsgHeader srvHeader,ImportComplainRecInfoSrvRequest request);
    /**
     * 业务驳回接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainRejectInfoSrv(MsgHeader srvHeader,ImportComplainRejectInfoSrvRequest request);
    /**
     * 回单审核接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainFeedbackInfoSrv(MsgHeader srvHeader,ImportComplainFeedbackInfoSrvRequest request);
    /**
     * 回单审核通过接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainReplyPassSrv(MsgHeader srvHeader,ImportComplainReplyPassSrvRequest request);
    /**
     * 回单审核驳回接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainReplyRejSrv(MsgHeader srvHeader,ImportComplainReplyRejSrvRequest request);
    /**
     *业务返回省内接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainChargeCheckInfoSrv(MsgHeader srvHeader,ImportComplainChargeCheckInfoSrvRequest request);
    /**
     * 归档服务激活建议接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainActivationInfoSrv(MsgHeader srvHeader,ImportComplainActivationInfoSrvRequest request);
    /**
     *调单到集客接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainTurnIMSInfoSrv(MsgHeader srvHeader,ImportComplainTurnIMSInfoSrvRequest request);
    /**
     *市县回复省内接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainInfoFeedbackInfoSrv(MsgHeader srvHeader,ImportComplainInfoFeedbackInfoSrvRequest request);
    /**
     * 阶段通知接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainPhaseNoticeInfoSrv(MsgHeader srvHeader,ImportComplainPhaseNoticeInfoSrvRequest request);
    /**
     * 投诉实例转次活动接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainTranserTtInfoSrv(MsgHeader srvHeader,ImportComplainTranserTtInfoSrvRequest request);
    /**
     * 投诉单转主活动接口
     * @param srvHeader
     * @param request
     * @return CommonSheetResponse
     */
    CommonSheetResponse importComplainTurnoverInfoSrv(MsgHeader srvHeader,ImportComplainTurnoverInfoSrvRequest request);
    /**
     * 投诉单列表分页查询
     * @param srvHeader
     * @param request
     * @return PageInquiryComplainSheetListInfoSrvResponse
     */
    PageInquiryComplainSheetListInfoSrvResponse pageInquiryComplainSheetListInfoSrv(MsgHeader srvHeader,PageInquiryComplainSheetListInfoSrvRequest request);
    /**
     * 综合查询－查询业务审核部门列表
     * @param srvHeader
     * @param request
     * @return InquiryComplainAnswerObjInfoSrvResponse
     */
    InquiryComplainAnswerObjInfoSrvResponse inquiryComplainAnswerObjInfoSrv(MsgHeader srvHeader,InquiryComplainAnswerObjInfoSrvRequest request);
    /**
     *查询技能组
     * @param srvHeader
     * @param request
     * @return InquiryComplainSkillGroupInfoSrvResponse
     */
    InquiryComplainSkillGroupInfoSrvResponse inquiryComplainSkillGroupInfoSrv(MsgHeader srvHeader,InquiryComplainSkillGroupInfoSrvRequest request);
    /**
     *待办查询－查询待办工单数量
     * @param srvHeader
     * @param request
     * @return InquiryComplainTodoNumInfoSrvResponse
     */
    InquiryComplainTodoNumInfoSrvResponse inquiryComplainTodoNumInfoSrv(MsgHeader srvHeader,InquiryComplainTodoNumInfoSrvRequest request);

}
