package com.welrarix.bmdp.eoms.service.recefaultsheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.recefaultsheet.importReceFaultFeedbackInfoSrv.ImportReceFaultFeedbackInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.recefaultsheet.importReceFaultRecInfoSrv.ImportReceFaultRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.recefaultsheet.importReceFaultTransferInfoSrv.ImportReceFaultTransferInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.recefaultsheet.inquiryReceFaultDetailInfoSrv.InquiryReceFaultDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.recefaultsheet.inquiryReceFaultDetailInfoSrv.InquiryReceFaultDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.recefaultsheet.pageInquiryReceFaultTodoListInfoSrv.PageInquiryReceFaultTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.recefaultsheet.pageInquiryReceFaultTodoListInfoSrv.PageInquiryReceFaultTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * <p>标题: IReceFaultSheet</p>
 */
public interface IReceFaultSheetProvideSrv extends IBusinessObject{

    /**
     * 服务标识：inquiryReceFaultDetailInfoSrv，集团故障工单处理服务
     * 集团故障工单详细	数据
     * @param msgHeader 消息头
     * @param inquiryReceFaultDetailInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public InquiryReceFaultDetailInfoSrvResponse  inquiryReceFaultDetailInfoSrv(MsgHeader msgHeader, InquiryReceFaultDetailInfoSrvRequest inquiryReceFaultDetailInfoSrvRequest);

    /**
     * 服务标识：pageInquiryReceFaultTodoListInfoSrv，集团故障工单处理服务
     * 分页查询集团故障工单待办列表	数据
     * @param msgHeader 消息头
     * @param pageInquiryReceFaultTodoListInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public PageInquiryReceFaultTodoListInfoSrvResponse pageInquiryReceFaultTodoListInfoSrv(MsgHeader msgHeader, PageInquiryReceFaultTodoListInfoSrvRequest pageInquiryReceFaultTodoListInfoSrvRequest);
    
    
    /**
     * 服务标识： importReceFaultRecInfoSrv，集团故障工单处理服务
     * 集团故障	处理占用任务
     * @param msgHeader 消息头
     * @param importReceFaultRecInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public CommonSheetResponse  importReceFaultRecInfoSrv(MsgHeader msgHeader, ImportReceFaultRecInfoSrvRequest importReceFaultRecInfoSrvRequest);

    /**
     * 服务标识：importReceFaultFeedbackInfoSrv ，集团故障工单处理服务
     * 集团故障 反馈	流程节点信息
     * @param msgHeader 消息头
     * @param importReceFaultFeedbackInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public CommonSheetResponse  importReceFaultFeedbackInfoSrv (MsgHeader msgHeader, ImportReceFaultFeedbackInfoSrvRequest importReceFaultFeedbackInfoSrvRequest);

    /**
     * 服务标识：importReceFaultTransferInfoSrv ，集团故障工单处理服务
     * 集团故障工单转派流程节点	    数据
     * @param msgHeader 消息头
     * @param importReceFaultTransferInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public CommonSheetResponse  importReceFaultTransferInfoSrv(MsgHeader msgHeader, ImportReceFaultTransferInfoSrvRequest importReceFaultTransferInfoSrvRequest);
}
