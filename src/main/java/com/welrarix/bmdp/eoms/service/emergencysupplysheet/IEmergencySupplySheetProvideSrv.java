/*
 * Declares the emergency supply sheet operations as one contract. Each of the five methods takes a
 * shared MsgHeader first and a request body typed for that operation second. The two import
 * methods both return the common CommonSheetResponse, while the three inquiry methods each return
 * their own response type. The interface holds no state and sets no order in which the methods
 * must be called.
 */
package com.welrarix.bmdp.eoms.service.emergencysupplysheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.emergencysupplysheet.importEmergencySupplyAuditInfoSrv.ImportEmergencySupplyAuditInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencysupplysheet.importEmergencySupplyRecInfoSrv.ImportEmergencySupplyRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencysupplysheet.inquiryEmergencySupplyDetailInfoSrv.InquiryEmergencySupplyDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencysupplysheet.inquiryEmergencySupplyDetailInfoSrv.InquiryEmergencySupplyDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.emergencysupplysheet.inquiryEmergencySupplyTodoNumInfoSrv.InquiryEmergencySupplyTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencysupplysheet.inquiryEmergencySupplyTodoNumInfoSrv.InquiryEmergencySupplyTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.emergencysupplysheet.pageInquiryEmergencySupplyTodoListInfoSrv.PageInquiryEmergencySupplyTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.emergencysupplysheet.pageInquiryEmergencySupplyTodoListInfoSrv.PageInquiryEmergencySupplyTodoListInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Because it extends IBusinessObject, an implementing class must meet that contract as well as the
 * five methods here.
 */
public interface IEmergencySupplySheetProvideSrv extends IBusinessObject {
    /**
     * Shares its CommonSheetResponse result with the rec import below, so only the request type
     * tells the two apart.
     */
    CommonSheetResponse importEmergencySupplyAuditInfoSrv(MsgHeader header, ImportEmergencySupplyAuditInfoSrvRequest body);
    CommonSheetResponse importEmergencySupplyRecInfoSrv(MsgHeader header, ImportEmergencySupplyRecInfoSrvRequest body);
    InquiryEmergencySupplyDetailInfoSrvResponse inquiryEmergencySupplyDetailInfoSrv(MsgHeader header, InquiryEmergencySupplyDetailInfoSrvRequest body);
    InquiryEmergencySupplyTodoNumInfoSrvResponse inquiryEmergencySupplyTodoNumInfoSrv(MsgHeader header, InquiryEmergencySupplyTodoNumInfoSrvRequest body);
    PageInquiryEmergencySupplyTodoListInfoSrvResponse pageInquiryEmergencySupplyTodoListInfoSrv(MsgHeader header, PageInquiryEmergencySupplyTodoListInfoSrvRequest body);

}
