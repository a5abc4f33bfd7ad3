/*
 * Declares the operations an implementing business object (it extends IBusinessObject) must
 * provide for one kind of work order. It has three queries and two imports. Each of these five
 * operations takes the shared MsgHeader plus its own request object. The three queries (a count, a
 * paged list and a detail lookup) each return their own response type. The two imports both return
 * the shared CommonSheetResponse, so callers read one result shape for either. The interface holds
 * no fields.
 */
package com.welrarix.bmdp.eoms.service.powermanagementsheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.powermanagementsheet.importPowerManagementAuditInfoSrv.ImportPowerManagementAuditInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.powermanagementsheet.importPowerManagementRecInfoSrv.ImportPowerManagementRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.powermanagementsheet.inquiryPowerManagementDetailInfoSrv.InquiryPowerManagementDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.powermanagementsheet.inquiryPowerManagementDetailInfoSrv.InquiryPowerManagementDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.powermanagementsheet.inquiryPowerManagementTodoNumInfoSrv.InquiryPowerManagementTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.powermanagementsheet.inquiryPowerManagementTodoNumInfoSrv.InquiryPowerManagementTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.powermanagementsheet.pageInquiryPowerManagementTodoListInfoSrv.PageInquiryPowerManagementTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.powermanagementsheet.pageInquiryPowerManagementTodoListInfoSrv.PageInquiryPowerManagementTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * <p>标题: IPowerManagementSheet</p>
 */
public interface IPowerManagementSheetProvideSrv extends IBusinessObject{

    /**
     * 服务标识：inquiryPowerManagementTodoNumInfoSrv
     * 查询待办工单数
     * @param msgHeader 消息头
     * @param inquiryPowerManagementTodoNumInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public InquiryPowerManagementTodoNumInfoSrvResponse  inquiryPowerManagementTodoNumInfoSrv(MsgHeader msgHeader, InquiryPowerManagementTodoNumInfoSrvRequest inquiryPowerManagementTodoNumInfoSrvRequest);


    /**
     * 服务标识：pageInquiryPowerManagementTodoListInfoSrv
     * 分页查询待办列表
     * @param msgHeader 消息头
     * @param pageInquiryPowerManagementTodoListInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public PageInquiryPowerManagementTodoListInfoSrvResponse pageInquiryPowerManagementTodoListInfoSrv(
            MsgHeader msgHeader, PageInquiryPowerManagementTodoListInfoSrvRequest pageInquiryPowerManagementTodoListInfoSrvRequest);

    /**
     * 服务标识：inquiryPowerManagementDetailInfoSrv
     * 查询详细信息
     * @param msgHeader 消息头
     * @param inquiryPowerManagementDetailInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public InquiryPowerManagementDetailInfoSrvResponse inquiryPowerManagementDetailInfoSrv(
            MsgHeader msgHeader, InquiryPowerManagementDetailInfoSrvRequest inquiryPowerManagementDetailInfoSrvRequest);

    /**
     * 服务标识：importPowerManagementRecInfoSrv
     * 处理接收任务
     * @param msgHeader 消息头
     * @param importPowerManagementRecInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public CommonSheetResponse importPowerManagementRecInfoSrv(MsgHeader msgHeader, ImportPowerManagementRecInfoSrvRequest importPowerManagementRecInfoSrvRequest);

    /**
     * 服务标识：importPowerManagementAuditInfoSrv
     * 处理归档审核
     * @param msgHeader 消息头
     * @param importPowerManagementAuditInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public CommonSheetResponse importPowerManagementAuditInfoSrv(MsgHeader msgHeader, ImportPowerManagementAuditInfoSrvRequest importPowerManagementAuditInfoSrvRequest);
    /**
     * Unlike the five operations above, text takes neither a MsgHeader nor a request and returns a
     * plain String rather than a response type. Because it has no default body, every implementing
     * class must still supply it.
     */
    public String text();

}
