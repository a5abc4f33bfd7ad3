package com.welrarix.bmdp.eoms.service.softchange;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.softchange.importsoftchangeauditinfosrv.ImportSoftChangeAuditInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.softchange.importsoftchangerecinfosrv.ImportSoftChangeRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.softchange.inquirysoftchangedetailinfosrv.InquirySoftChangeDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.softchange.inquirysoftchangedetailinfosrv.InquirySoftChangeDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.softchange.inquirysoftchangetodonuminfosrv.InquirySoftChangeTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.softchange.inquirysoftchangetodonuminfosrv.InquirySoftChangeTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.softchange.pageinquirysoftchangetodolistinfosrv.PageInquirySoftChangeTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.softchange.pageinquirysoftchangetodolistinfosrv.PageInquirySoftChangeTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * <p>标题: ISoftChangeSheet</p>
 */
public interface ISoftChangeSheetProvideSrv extends IBusinessObject{

    /**
     * 测试方法
     * @return 应答 消息体
     */
    public String test();


    /**
     * 服务标识：inquirySoftChangeTodoNumInfoSrv
     * 查询待办工单数
     * @param msgHeader 消息头
     * @param inquirySoftChangeTodoNumInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public InquirySoftChangeTodoNumInfoSrvResponse inquirySoftChangeTodoNumInfoSrv(
    		MsgHeader msgHeader,
    		InquirySoftChangeTodoNumInfoSrvRequest inquirySoftChangeTodoNumInfoSrvRequest);


    /**
     * 服务标识：pageInquirySoftChangeTodoListInfoSrv
     * 分页查询待办列表
     * @param msgHeader 消息头
     * @param pageInquirySoftChangeTodoListInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public PageInquirySoftChangeTodoListInfoSrvResponse pageInquirySoftChangeTodoListInfoSrv(
    		MsgHeader msgHeader,
    		PageInquirySoftChangeTodoListInfoSrvRequest pageInquirySoftChangeTodoListInfoSrvRequest);

    /**
     * 服务标识：inquirySoftChangeDetailInfoSrv
     * 查询详细信息
     * @param msgHeader 消息头
     * @param inquirySoftChangeDetailInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public InquirySoftChangeDetailInfoSrvResponse
    	inquirySoftChangeDetailInfoSrv(MsgHeader msgHeader,
    			InquirySoftChangeDetailInfoSrvRequest inquirySoftChangeDetailInfoSrvRequest);

    /**
     * 服务标识：importSoftChangeRecInfoSrv
     * 处理接收任务
     * @param msgHeader 消息头
     * @param importSoftChangeRecInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public CommonSheetResponse importSoftChangeRecInfoSrv(MsgHeader msgHeader,
    		ImportSoftChangeRecInfoSrvRequest importSoftChangeRecInfoSrvRequest);

    /**
     * 服务标识：importSoftChangeAuditInfoSrv
     * 处理归档审核
     * @param msgHeader 消息头
     * @param importSoftChangeAuditInfoSrvRequest 消息内容
     * @return 应答 消息体
     */
    public CommonSheetResponse importSoftChangeAuditInfoSrv(MsgHeader msgHeader,
    		ImportSoftChangeAuditInfoSrvRequest importSoftChangeAuditInfoSrvRequest);

}
