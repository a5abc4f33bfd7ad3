package com.welrarix.bmdp.eoms.service.groupcomplainsheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.importgroupcomplainanswerinfosrv.ImportGroupComplainAnswerInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.importgroupcomplaincheckinfosrv.ImportGroupComplainCheckInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.importgroupcomplainfeedbackinfosrv.ImportGroupComplainFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.importgroupcomplainrecinfosrv.ImportGroupComplainRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.importgroupcomplainrejectinfosrv.ImportGroupComplainRejectInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.importgroupcomplaintranserttinfosrv.ImportGroupComplainTranserTtInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.importgroupcomplainturnoverinfosrv.ImportGroupComplainTurnoverInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.inquirygroupcomplainanswerobjinfosrv.InquiryGroupComplainAnswerObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.inquirygroupcomplainanswerobjinfosrv.InquiryGroupComplainAnswerObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.inquirygroupcomplaindetailinfosrv.InquiryGroupComplainDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.inquirygroupcomplaindetailinfosrv.InquiryGroupComplainDetailPersonResponse;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.inquirygroupcomplainhistoryinfosrv.InquiryGroupComplainHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.inquirygroupcomplainhistoryinfosrv.InquiryGroupComplainHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.inquirygroupcomplaintodonuminfosrv.InquiryGroupComplainTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.inquirygroupcomplaintodonuminfosrv.InquiryGroupComplainTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.pageinquirygroupcomplaindoneinfosrv.PageInquiryGroupComplainDoneInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.pageinquirygroupcomplaindoneinfosrv.PageInquiryGroupComplainDoneInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.pageinquirygroupcomplainundoinfosrv.PageInquiryGroupComplainUndoInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.groupcomplainsheet.pageinquirygroupcomplainundoinfosrv.PageInquiryGroupComplainUndoInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * 集团投诉工单-interface
 */
public interface IGroupComplaintSheetProvideSrv extends IBusinessObject{

    /**
     * 集团投诉单派发处理信息后台接口
     *
     * @object importGroupComplainAnswerInfoSrv
     */
    public CommonSheetResponse importGroupComplainAnswerInfoSrv(MsgHeader msgHeader,
                                                                ImportGroupComplainAnswerInfoSrvRequest request);

    /**
     * 集团投诉单派发核查信息接口
     *
     * @object importGroupComplainCheckInfoSrv
     */
    public CommonSheetResponse importGroupComplainCheckInfoSrv(MsgHeader msgHeader,
                                                               ImportGroupComplainCheckInfoSrvRequest request);

    /**
     * 集团投诉单回复客户信息接口
     *
     * @object importGroupComplainFeedbackInfoSrv
     */
    public CommonSheetResponse importGroupComplainFeedbackInfoSrv(MsgHeader msgHeader,
                                                                  ImportGroupComplainFeedbackInfoSrvRequest request);

    /**
     * 集团投诉单审核信息接口
     *
     * @object importGroupComplainRecInfoSrv
     */
    public CommonSheetResponse importGroupComplainRecInfoSrv(MsgHeader msgHeader,
                                                             ImportGroupComplainRecInfoSrvRequest request);

    /**
     * 集团投诉单驳回信息接口
     *
     * @object importGroupComplainRejectInfoSrv
     */
    public CommonSheetResponse importGroupComplainRejectInfoSrv(MsgHeader msgHeader,
                                                                ImportGroupComplainRejectInfoSrvRequest request);

    /**
     * 集团投诉单信息接口
     *
     * @object importGroupComplainTranserTtInfoSrv
     */
    public CommonSheetResponse importGroupComplainTranserTtInfoSrv(MsgHeader msgHeader,
                                                                   ImportGroupComplainTranserTtInfoSrvRequest request);

    /**
     * 集团投诉单归档信息接口
     *
     * @object importGroupComplainTurnoverInfoSrv
     */
    public CommonSheetResponse importGroupComplainTurnoverInfoSrv(MsgHeader msgHeader,
                                                                  ImportGroupComplainTurnoverInfoSrvRequest request);

    /**
     * 唯一号查询集团投诉工单串详细信息
     *
     * @object inquiryGroupComplainDetailInfoSrvPerson
     */
    public InquiryGroupComplainDetailPersonResponse inquiryGroupComplainDetailInfoSrvPerson(MsgHeader msgHeader,
                                                                                            InquiryGroupComplainDetailInfoSrvRequest request);

    /**
     * 集团投诉工单(返单)历史查询 后台接口
     *
     * @object inquiryGroupComplainHistoryInfoSrv
     */
    public InquiryGroupComplainHistoryInfoSrvResponse inquiryGroupComplainHistoryInfoSrv(MsgHeader msgHeader,
                                                                                         InquiryGroupComplainHistoryInfoSrvRequest request);

    /**
     * 集团投诉工单代办数量查询
     *
     * @object inquiryGroupComplainTodoNumInfoSrv
     */
    public InquiryGroupComplainTodoNumInfoSrvResponse inquiryGroupComplainTodoNumInfoSrv(MsgHeader msgHeader,
                                                                                         InquiryGroupComplainTodoNumInfoSrvRequest request);

    /**
     * 集团投诉工单已办列表查询
     *
     * @object pageInquiryGroupComplainFinishListInfoSrv
     */
    public PageInquiryGroupComplainDoneInfoSrvResponse pageInquiryGroupComplainFinishListInfoSrv(MsgHeader msgHeader,
                                                                                                  PageInquiryGroupComplainDoneInfoSrvRequest request);

    /**
     * 集团投诉工单待办列表查询
     *
     * @object pageInquiryGroupComplainTodoListInfoSrv
     */
    public PageInquiryGroupComplainUndoInfoSrvResponse pageInquiryGroupComplainTodoListInfoSrv(MsgHeader msgHeader,
                                                                                                PageInquiryGroupComplainUndoInfoSrvRequest request);

    /**
     * Query operation whose request and response classes both come from the
     * inquirygroupcomplainanswerobjinfosrv entity package, so it answers with its own response
     * type rather than CommonSheetResponse. The method name starts with a capital letter exactly
     * as declared. A non-abstract implementing class must therefore declare
     * InquiryGroupComplainAnswerObjInfoSrv with that spelling, because a lower-case variant would
     * be a separate method and leave this one unimplemented, and the class would not compile.
     */
    public InquiryGroupComplainAnswerObjInfoSrvResponse InquiryGroupComplainAnswerObjInfoSrv(MsgHeader msgHeader,
                                                                                              InquiryGroupComplainAnswerObjInfoSrvRequest request);

}
