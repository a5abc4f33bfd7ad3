package com.welrarix.bmdp.eoms.service.cutoversheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.cutoversheet.ImportCutoverAduitReplyInfoSrv.ImportCutoverAduitReplyInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.ImportCutoverJointAduitInfoSrv.ImportCutoverJointAduitInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.ImportCutoverTurnAduitInfoSrv.ImportCutoverTurnAduitInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverDistributeInfoSrv.ImportCutoverDistributeInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverHoldInfoSrv.ImportCutoverHoldInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverIssueBackInfoSrv.ImportCutoverIssueBackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverIssueInfoSrv.ImportCutoverIssueInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverIssuePassInfoSrv.ImportCutoverIssuePassInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverIssueRejInfoSrv.ImportCutoverIssueRejInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverReadInfoSrv.ImportCutoverReadInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverTranManagerInfoSrv.ImportCutoverTranManagerInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverTranReadInfoSrv.ImportCutoverTranReadInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.importCutoverTransferInfoSrv.ImportCutoverTransferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.importcutoveraduitinfosrv.ImportCutoverAduitInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.inquiryCutoverOpinionInfoSrv.InquiryCutoverOpinionInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.inquiryCutoverOpinionInfoSrv.InquiryCutoverOpinionInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.cutoversheet.inquiryCutoverTodoNumInfoSrv.InquiryCutoverTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.inquiryCutoverTodoNumInfoSrv.InquiryCutoverTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.cutoversheet.inquirycutoverauditorginfosrv.InquiryCutoverAuditOrgInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.inquirycutoverauditorginfosrv.InquiryCutoverAuditOrgInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.cutoversheet.inquirycutoverdetailinfosrv.InquiryCutoverDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.inquirycutoverdetailinfosrv.InquiryCutoverDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.cutoversheet.inquirycutoverhistoryinfosrv.InquiryCutoverHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.inquirycutoverhistoryinfosrv.InquiryCutoverHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.cutoversheet.pageInquiryCutoverReadListInfoSrv.PageInquiryCutoverReadListRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.pageInquiryCutoverReadListInfoSrv.PageInquiryCutoverReadListResponse;
import com.welrarix.bmdp.eoms.entity.cutoversheet.pageInquiryCutoverToReadListInfoSrv.PageInquiryCutoverToReadListRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.pageInquiryCutoverToReadListInfoSrv.PageInquiryCutoverToReadListResponse;
import com.welrarix.bmdp.eoms.entity.cutoversheet.pageinquirycutoverfinishlistinfosrv.PageInquiryCutoverFinishListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.pageinquirycutoverfinishlistinfosrv.PageInquiryCutoverFinishListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.cutoversheet.pageinquirycutovernelistinfosrv.PageInquiryCutoverNeListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.pageinquirycutovernelistinfosrv.PageInquiryCutoverNeListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.cutoversheet.pageinquirycutovertodolistinfosrv.PageInquiryCutoverTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.cutoversheet.pageinquirycutovertodolistinfosrv.PageInquiryCutoverTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * 割接单
 */
public interface ICutoverSheetProvideSrv extends IBusinessObject {

    /**
     * 查询割接详情信息
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return InquiryCutoverDetailInfoSrvResponse
     */
    InquiryCutoverDetailInfoSrvResponse inquiryCutoverDetailInfoSrv(MsgHeader srvHeader, InquiryCutoverDetailInfoSrvRequest request);

    /**
     * 省内回单被评价任务查询
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return InquiryCutoverOpinionInfoSrvResponse
     */
    InquiryCutoverOpinionInfoSrvResponse inquiryCutoverOpinionInfoSrv(MsgHeader srvHeader, InquiryCutoverOpinionInfoSrvRequest request);

    /**
     * 查询割接待办工单数量
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return InquiryCutoverTodoNumInfoSrvResponse
     */
    InquiryCutoverTodoNumInfoSrvResponse inquiryCutoverTodoNumInfoSrv(MsgHeader srvHeader, InquiryCutoverTodoNumInfoSrvRequest request);

    /**
     * 已办任务查询
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return PageInquiryCutoverFinishListInfoSrvResponse
     */
    PageInquiryCutoverFinishListInfoSrvResponse pageInquiryCutoverFinishListInfoSrv(MsgHeader srvHeader, PageInquiryCutoverFinishListInfoSrvRequest request);

    /**
     * 网元列表查询
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return PageInquiryCutoverNeListInfoSrvResponse
     */
    PageInquiryCutoverNeListInfoSrvResponse pageInquiryCutoverNeListInfoSrv(MsgHeader srvHeader, PageInquiryCutoverNeListInfoSrvRequest request);

    /**
     * 已读任务列表查询
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return PageInquiryCutoverReadListResponse
     */
    PageInquiryCutoverReadListResponse pageInquiryCutoverReadListInfoSrv(MsgHeader srvHeader, PageInquiryCutoverReadListRequest request);

    /**
     * 待读任务列表查询
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return PageInquiryCutoverToReadListResponse
     */
    PageInquiryCutoverToReadListResponse pageInquiryCutoverToReadListInfoSrv(MsgHeader srvHeader, PageInquiryCutoverToReadListRequest request);

    /**
     * 待办工单查询
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return PageInquiryCutoverTodoListInfoSrvResponse
     */
    PageInquiryCutoverTodoListInfoSrvResponse pageInquiryCutoverTodoListInfoSrv(MsgHeader srvHeader, PageInquiryCutoverTodoListInfoSrvRequest request);

    /**
     * 查询割接审核单位－查询业务审批单位列表
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return InquiryCutoverAuditOrgInfoSrvResponse
     */
    InquiryCutoverAuditOrgInfoSrvResponse inquiryCutoverAuditOrgInfoSrv(MsgHeader srvHeader, InquiryCutoverAuditOrgInfoSrvRequest request);

    /**
     * 查询割接处理历史详情
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return InquiryCutoverHistoryInfoSrvResponse
     */
    InquiryCutoverHistoryInfoSrvResponse inquiryCutoverHistoryInfoSrv(MsgHeader srvHeader, InquiryCutoverHistoryInfoSrvRequest request);

    /**
     * 施工／网管／核查回单接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverAduitReplyInfoSrv(MsgHeader srvHeader, ImportCutoverAduitReplyInfoSrvRequest request);

    /**
     * 审核接口（总单）
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverAduitInfoSrv(MsgHeader srvHeader, ImportCutoverAduitInfoSrvRequest request);

    /**
     * 工单分发给负责人接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverDistributeInfoSrv(MsgHeader srvHeader, ImportCutoverDistributeInfoSrvRequest request);

    /**
     * 回单核查接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverHoldInfoSrv(MsgHeader srvHeader, ImportCutoverHoldInfoSrvRequest request);

    /**
     * 发回上一环节接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverIssueBackInfoSrv(MsgHeader srvHeader, ImportCutoverIssueBackInfoSrvRequest request);

    /**
     * 发往下一环节接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverIssueInfoSrv(MsgHeader srvHeader, ImportCutoverIssueInfoSrvRequest request);

    /**
     * 工单审核通过接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverIssuePassInfoSrv(MsgHeader srvHeader, ImportCutoverIssuePassInfoSrvRequest request);

    /**
     * 工单审核驳回接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverIssueRejInfoSrv(MsgHeader srvHeader, ImportCutoverIssueRejInfoSrvRequest request);

    /**
     * 提交联审审核接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverJointAduitInfoSrv(MsgHeader srvHeader, ImportCutoverJointAduitInfoSrvRequest request);

    /**
     * 操作已读接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverReadInfoSrv(MsgHeader srvHeader, ImportCutoverReadInfoSrvRequest request);

    /**
     * 地市职能部门调整接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverTranManagerInfoSrv(MsgHeader srvHeader, ImportCutoverTranManagerInfoSrvRequest request);

    /**
     * 单任务操作已读接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverTranReadInfoSrv(MsgHeader srvHeader, ImportCutoverTranReadInfoSrvRequest request);

    /**
     * 工单转办接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverTransferInfoSrv(MsgHeader srvHeader, ImportCutoverTransferInfoSrvRequest request);

    /**
     * 工单转审接口
     * 
     * @param srvHeader 请求头
     * @param request  请求体
     * @return CommonSheetResponse
     */
    CommonSheetResponse importCutoverTurnAduitInfoSrv(MsgHeader srvHeader, ImportCutoverTurnAduitInfoSrvRequest request);

}
