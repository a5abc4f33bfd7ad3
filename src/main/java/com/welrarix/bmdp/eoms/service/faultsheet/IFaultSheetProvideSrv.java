/*
 * Declares the fault sheet operations as one contract: each of the 47 methods takes a MsgHeader
 * first and a request body specific to that operation second. Of the 24 import methods, 23 return
 * the shared CommonSheetResponse; importFaultSendCheckSheetInfoSrv returns its own response type.
 * The 11 inquiry methods and the 12 page inquiry methods each return a response class from the
 * same package as their request. The interface carries no fields and declares no order in which
 * the methods must be called, so any sequencing between them lies with implementations and
 * callers.
 */
package com.welrarix.bmdp.eoms.service.faultsheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.faultsheet.importAddrInfoSrv.ImportAddrInfoRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultDeferAuditInfoSrv.ImportFaultDeferAuditInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultDeferInfoSrv.ImportFaultDeferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultDwdotInfoSrv.ImportFaultDwdotInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultPositionSignSrv.ImportFaultPositionSignSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultRejectApplyInfoSrv.ImportFaultRejectApplyInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultRejectAuditInfoSrv.ImportFaultRejectAuditInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultReturnInfoSrv.ImportFaultReturnInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultSuperviseInfoSrv.ImportFaultSuperviseInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultT2TransferInfoSrv.ImportFaultT2TransferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultT3FeedBackSrv.ImportFaultT3FeedBackSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultTranserT3HelpSrv.ImportFaultTranserT3HelpSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importFaultTranserT3InfoSrv.ImportFaultTranserT3InfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importbatchfaultfeedbackinfosrv.ImportBatchFaultFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importbatchfaultrecinfosrv.ImportBatchFaultRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importbatchfaultrejectinfosrv.ImportBatchFaultRejectInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultanswerinfosrv.ImportFaultAnswerInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultfeedbackinfosrv.ImportFaultFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultrecinfosrv.ImportFaultRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultrejectinfosrv.ImportFaultRejectInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultreplypasssrv.ImportFaultReplyPassSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultreplyrejsrv.ImportFaultReplyRejSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultsendchecksheetinfosrv.ImportFaultSendCheckSheetInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaultsendchecksheetinfosrv.ImportFaultSendCheckSheetInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.importfaulttransferinfosrv.ImportFaultTransferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryFaultDealOpinionInfoSrv.InquiryFaultDealOpinionInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryFaultDealOpinionInfoSrv.InquiryFaultDealOpinionInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryFaultT3ObjInfoSrv.InquiryFaultT3ObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryFaultT3ObjInfoSrv.InquiryFaultT3ObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryFaultTeamInfoSrv.InquiryFaultTeamInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryFaultTeamInfoSrv.InquiryFaultTeamInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryT3SendObjInfoSrv.InquiryT3SendObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryT3SendObjInfoSrv.InquiryT3SendObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv.InquiryFaultAnswerObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultanswerobjinfoSrv.InquiryFaultAnswerObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulthistoryinfosrv.InquiryFaultHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultreplystinfosrv.InquiryFaultReplyStInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultreplystinfosrv.InquiryFaultReplyStInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultsendorgsrv.InquiryFaultSendOrgSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultsendorgsrv.InquiryFaultSendOrgSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulttodonuminfo.InquiryFaultTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulttodonuminfo.InquiryFaultTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulturgedetailinfosrv.InquiryFaultUrgeDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaulturgedetailinfosrv.InquiryFaultUrgeDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryAlarmClearTimeInfoSrv.PageInquiryAlarmClearTimeInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryAlarmClearTimeInfoSrv.PageInquiryAlarmClearTimeInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryAlarmInfoSrv.PageInquiryAlarmInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryAlarmInfoSrv.PageInquiryAlarmInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultDeferTodoListInfoSrv.PageInquiryFaultDeferTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultDeferTodoListInfoSrv.PageInquiryFaultDeferTodoListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultHoldListInfoSrv.PageInquiryFaultHoldListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultHoldListInfoSrv.PageInquiryFaultHoldListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultResourceInfoSrv.PageInquiryFaultResourceInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultResourceInfoSrv.PageInquiryFaultResourceInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultSameTeamListInfoSrv.PageInquiryFaultSameTeamListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultSameTeamListInfoSrv.PageInquiryFaultSameTeamListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultSuperviseInfoSrv.PageInquiryFaultSuperviseInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryFaultSuperviseInfoSrv.PageInquiryFaultSuperviseInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryWireFaultListInfoSrv.PageInquiryWireFaultListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageInquiryWireFaultListInfoSrv.PageInquiryWireFaultListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultfinishlistinfosrv.PageInquiryFaultFinishListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultfinishlistinfosrv.PageInquiryFaultFinishListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultlistinfosrv.PageInquiryFaultListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaultlistinfosrv.PageInquiryFaultListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquirysubfaultsheetinfosrv.PageInquirySubFaultSheetInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquirysubfaultsheetinfosrv.PageInquirySubFaultSheetInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Extending IBusinessObject means an implementing class must also meet that interface's contract.
 * All methods here are abstract, so adding or changing any signature breaks every existing
 * implementation until it is updated.
 */
public interface IFaultSheetProvideSrv extends IBusinessObject {
    /**
     * ImportAddrInfoRequest is the only body type in this interface whose name lacks the Srv
     * suffix, but the result still uses the common response.
     */
    CommonSheetResponse importAddrInfoSrv(MsgHeader header, ImportAddrInfoRequest body);
    /**
     * This is the first of three batch imports (feedback, rec, reject). Each has a single-sheet
     * counterpart below with its own request type, and both forms report through
     * CommonSheetResponse, so the return type cannot tell them apart.
     */
    CommonSheetResponse importBatchFaultFeedbackInfoSrv(MsgHeader header, ImportBatchFaultFeedbackInfoSrvRequest body);
    /**
     * This is the batch counterpart of importFaultRecInfoSrv. The body types are not
     * interchangeable, so a caller must pick the method that matches the body it built.
     */
    CommonSheetResponse importBatchFaultRecInfoSrv(MsgHeader header, ImportBatchFaultRecInfoSrvRequest body);
    /**
     * This is the batch counterpart of importFaultRejectInfoSrv and differs from it only in
     * request type.
     */
    CommonSheetResponse importBatchFaultRejectInfoSrv(MsgHeader header, ImportBatchFaultRejectInfoSrvRequest body);
    /**
     * This import returns the common response, while the related inquiryFaultAnswerObjInfoSrv
     * further down returns its own typed response.
     */
    CommonSheetResponse importFaultAnswerInfoSrv(MsgHeader header, ImportFaultAnswerInfoSrvRequest body);
    /**
     * Defer audit and defer (next line) are separate methods with separate bodies. The inquiry
     * sharing the Defer name is pageInquiryFaultDeferTodoListInfoSrv.
     */
    CommonSheetResponse importFaultDeferAuditInfoSrv(MsgHeader header, ImportFaultDeferAuditInfoSrvRequest body);
    /**
     * This takes a defer request body and reports through CommonSheetResponse, like the audit step
     * above.
     */
    CommonSheetResponse importFaultDeferInfoSrv(MsgHeader header, ImportFaultDeferInfoSrvRequest body);
    /**
     * Dwdot is kept as named. Like the other single-sheet imports, it returns the common response.
     */
    CommonSheetResponse importFaultDwdotInfoSrv(MsgHeader header, ImportFaultDwdotInfoSrvRequest body);
    /**
     * This is the single-sheet form of importBatchFaultFeedbackInfoSrv and has its own body type.
     */
    CommonSheetResponse importFaultFeedbackInfoSrv(MsgHeader header, ImportFaultFeedbackInfoSrvRequest body);
    /**
     * Its ImportFaultPositionSignSrvRequest body is used by no other method in this interface.
     */
    CommonSheetResponse importFaultPositionSignSrv(MsgHeader header, ImportFaultPositionSignSrvRequest body);
    /**
     * This is the single-sheet form of importBatchFaultRecInfoSrv.
     */
    CommonSheetResponse importFaultRecInfoSrv(MsgHeader header, ImportFaultRecInfoSrvRequest body);
    /**
     * Reject apply and reject audit (next line) are two distinct methods with distinct bodies,
     * separate from the plain and batch reject imports.
     */
    CommonSheetResponse importFaultRejectApplyInfoSrv(MsgHeader header, ImportFaultRejectApplyInfoSrvRequest body);
    /**
     * This takes the audit body that pairs by name with the reject apply import above, and returns
     * the common response.
     */
    CommonSheetResponse importFaultRejectAuditInfoSrv(MsgHeader header, ImportFaultRejectAuditInfoSrvRequest body);
    /**
     * This is the single-sheet form of importBatchFaultRejectInfoSrv.
     */
    CommonSheetResponse importFaultRejectInfoSrv(MsgHeader header, ImportFaultRejectInfoSrvRequest body);
    /**
     * ReplyPass and ReplyRej (next line) take different bodies but return the same
     * CommonSheetResponse type, so the result must be read from that object rather than inferred
     * from the method.
     */
    CommonSheetResponse importFaultReplyPassSrv(MsgHeader header, ImportFaultReplyPassSrvRequest body);
    /**
     * This is the rejecting counterpart of importFaultReplyPassSrv. inquiryFaultReplyStInfoSrv is
     * the related inquiry with a typed response.
     */
    CommonSheetResponse importFaultReplyRejSrv(MsgHeader header, ImportFaultReplyRejSrvRequest body);
    /**
     * This takes a return request body and reports through CommonSheetResponse.
     */
    CommonSheetResponse importFaultReturnInfoSrv(MsgHeader header, ImportFaultReturnInfoSrvRequest body);
    /**
     * This is the only import here whose return type is its own
     * ImportFaultSendCheckSheetInfoSrvResponse instead of CommonSheetResponse, so code that
     * handles all imports through CommonSheetResponse must treat this one separately.
     */
    ImportFaultSendCheckSheetInfoSrvResponse importFaultSendCheckSheetInfoSrv(MsgHeader header, ImportFaultSendCheckSheetInfoSrvRequest body);
    /**
     * This pairs by name with pageInquiryFaultSuperviseInfoSrv, which reads data back through its
     * own response type.
     */
    CommonSheetResponse importFaultSuperviseInfoSrv(MsgHeader header, ImportFaultSuperviseInfoSrvRequest body);
    /**
     * The T2 transfer, the two T3 imports below and the plain transfer import are four separate
     * methods, and each body type belongs to only one of them.
     */
    CommonSheetResponse importFaultT2TransferInfoSrv(MsgHeader header, ImportFaultT2TransferInfoSrvRequest body);
    /**
     * This takes a T3 feedback body. inquiryFaultT3ObjInfoSrv and inquiryT3SendObjInfoSrv are the
     * T3 inquiries with typed responses.
     */
    CommonSheetResponse importFaultT3FeedBackSrv(MsgHeader header, ImportFaultT3FeedBackSrvRequest body);
    /**
     * Note the spelling Transer in this name and the next, which differs from
     * importFaultTransferInfoSrv. Callers must match it exactly.
     */
    CommonSheetResponse importFaultTranserT3HelpSrv(MsgHeader header, ImportFaultTranserT3HelpSrvRequest body);
    /**
     * This shares the Transer spelling with the method above but takes a different body type.
     */
    CommonSheetResponse importFaultTranserT3InfoSrv(MsgHeader header, ImportFaultTranserT3InfoSrvRequest body);
    /**
     * This is the last import. Like most imports, it reports through the common response.
     */
    CommonSheetResponse importFaultTransferInfoSrv(MsgHeader header, ImportFaultTransferInfoSrvRequest body);
    /**
     * This is the first of eleven single-result inquiries. Each takes a request and returns a
     * response from the same package, so changing one operation means changing both types
     * together.
     */
    InquiryFaultAnswerObjInfoSrvResponse inquiryFaultAnswerObjInfoSrv(MsgHeader header, InquiryFaultAnswerObjInfoSrvRequest body);
    /**
     * This returns InquiryFaultDealOpinionInfoSrvResponse. No import here shares its body type.
     */
    InquiryFaultDealOpinionInfoSrvResponse inquiryFaultDealOpinionInfoSrv(MsgHeader header, InquiryFaultDealOpinionInfoSrvRequest body);
    /**
     * This returns InquiryFaultDetailInfoSrvResponse. The emergency supply interface has its own
     * detail inquiry with separate types.
     */
    InquiryFaultDetailInfoSrvResponse inquiryFaultDetailInfoSrv(MsgHeader header, InquiryFaultDetailInfoSrvRequest body);
    /**
     * This returns InquiryFaultHistoryInfoSrvResponse built from the matching history request.
     */
    InquiryFaultHistoryInfoSrvResponse inquiryFaultHistoryInfoSrv(MsgHeader header, InquiryFaultHistoryInfoSrvRequest body);
    /**
     * This is the inquiry related to the ReplyPass and ReplyRej imports. St is kept as named.
     */
    InquiryFaultReplyStInfoSrvResponse inquiryFaultReplyStInfoSrv(MsgHeader header, InquiryFaultReplyStInfoSrvRequest body);
    /**
     * This returns InquiryFaultSendOrgSrvResponse. Its request and response types are used nowhere
     * else here.
     */
    InquiryFaultSendOrgSrvResponse inquiryFaultSendOrgSrv(MsgHeader header, InquiryFaultSendOrgSrvRequest body);
    /**
     * This is one of two T3 inquiries. Its types are distinct from those of
     * inquiryT3SendObjInfoSrv below.
     */
    InquiryFaultT3ObjInfoSrvResponse inquiryFaultT3ObjInfoSrv(MsgHeader header, InquiryFaultT3ObjInfoSrvRequest body);
    /**
     * This returns InquiryFaultTeamInfoSrvResponse. The page inquiry for the same team list is a
     * separate method.
     */
    InquiryFaultTeamInfoSrvResponse inquiryFaultTeamInfoSrv(MsgHeader header, InquiryFaultTeamInfoSrvRequest body);
    /**
     * Its request and response come from a package whose name lacks the srv suffix, although the
     * class names keep it.
     */
    InquiryFaultTodoNumInfoSrvResponse inquiryFaultTodoNumInfoSrv(MsgHeader header, InquiryFaultTodoNumInfoSrvRequest body);
    /**
     * This returns InquiryFaultUrgeDetailInfoSrvResponse for the matching urge detail request.
     */
    InquiryFaultUrgeDetailInfoSrvResponse inquiryFaultUrgeDetailInfoSrv(MsgHeader header, InquiryFaultUrgeDetailInfoSrvRequest body);
    /**
     * This is the only method here without Fault in its name. It is still part of this fault sheet
     * contract.
     */
    InquiryT3SendObjInfoSrvResponse inquiryT3SendObjInfoSrv(MsgHeader header, InquiryT3SendObjInfoSrvRequest body);
    /**
     * This is the first of twelve page inquiries running to the end of the interface. Each returns
     * a response type named after its request.
     */
    PageInquiryAlarmClearTimeInfoSrvResponse pageInquiryAlarmClearTimeInfoSrv(MsgHeader header, PageInquiryAlarmClearTimeInfoSrvRequest body);
    /**
     * This returns PageInquiryAlarmInfoSrvResponse and is separate from the alarm clear time
     * inquiry above.
     */
    PageInquiryAlarmInfoSrvResponse pageInquiryAlarmInfoSrv(MsgHeader header, PageInquiryAlarmInfoSrvRequest body);
    /**
     * This is the inquiry sharing the Defer name with the two defer imports.
     */
    PageInquiryFaultDeferTodoListInfoSrvResponse pageInquiryFaultDeferTodoListInfoSrv(MsgHeader header, PageInquiryFaultDeferTodoListInfoSrvRequest body);
    /**
     * This returns PageInquiryFaultFinishListInfoSrvResponse.
     */
    PageInquiryFaultFinishListInfoSrvResponse pageInquiryFaultFinishListInfoSrv(MsgHeader header, PageInquiryFaultFinishListInfoSrvRequest body);
    /**
     * This returns PageInquiryFaultHoldListInfoSrvResponse for the matching hold list request.
     */
    PageInquiryFaultHoldListInfoSrvResponse pageInquiryFaultHoldListInfoSrv(MsgHeader header, PageInquiryFaultHoldListInfoSrvRequest body);
    PageInquiryFaultListInfoSrvResponse pageInquiryFaultListInfoSrv(MsgHeader header, PageInquiryFaultListInfoSrvRequest body);
    /**
     * This returns PageInquiryFaultResourceInfoSrvResponse.
     */
    PageInquiryFaultResourceInfoSrvResponse pageInquiryFaultResourceInfoSrv(MsgHeader header, PageInquiryFaultResourceInfoSrvRequest body);
    /**
     * This is the page form related to inquiryFaultTeamInfoSrv, with its own types.
     */
    PageInquiryFaultSameTeamListInfoSrvResponse pageInquiryFaultSameTeamListInfoSrv(MsgHeader header, PageInquiryFaultSameTeamListInfoSrvRequest body);
    /**
     * This is the inquiry related to importFaultSuperviseInfoSrv.
     */
    PageInquiryFaultSuperviseInfoSrvResponse pageInquiryFaultSuperviseInfoSrv(MsgHeader header, PageInquiryFaultSuperviseInfoSrvRequest body);
    /**
     * This returns PageInquiryFaultTodoListInfoSrvResponse. Its emergency supply counterpart uses
     * different types.
     */
    PageInquiryFaultTodoListInfoSrvResponse pageInquiryFaultTodoListInfoSrv(MsgHeader header, PageInquiryFaultTodoListInfoSrvRequest body);
    /**
     * This returns PageInquirySubFaultSheetInfoSrvResponse.
     */
    PageInquirySubFaultSheetInfoSrvResponse pageInquirySubFaultSheetInfoSrv(MsgHeader header, PageInquirySubFaultSheetInfoSrvRequest body);
    /**
     * This is the last method. Any operation added after it must be implemented by every class
     * that implements this interface.
     */
    PageInquiryWireFaultListInfoSrvResponse pageInquiryWireFaultListInfoSrv(MsgHeader header, PageInquiryWireFaultListInfoSrvRequest body);

}
