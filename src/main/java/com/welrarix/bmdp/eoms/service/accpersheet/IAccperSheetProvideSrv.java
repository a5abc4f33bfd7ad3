/*
 * Declares the service contract for accper sheets. Four import operations send data in and get
 * back only the shared CommonSheetResponse. Five inquiry operations each return a response type
 * paired with their request. Every method takes a MsgHeader before its request.
 */
package com.welrarix.bmdp.eoms.service.accpersheet;

import com.welrarix.bmdp.eoms.entity.accpersheet.importaccperaduitinfosrv.ImportAccperAduitInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.importaccperconfigaccoutinfosrv.ImportAccperConfigAccoutInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.importaccperrecinfosrv.ImportAccperRecInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.importaccperrejectinfosrv.ImportAccperRejectInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.inquiraccpertodonuminfosrv.InquiryAccperTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.inquiraccpertodonuminfosrv.InquiryAccperTodoNumInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperdetailinfosrv.InquiryAccperDetailInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperdetailinfosrv.InquiryAccperDetailInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperhistoryinfosrv.InquiryAccperHistoryInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.inquiryaccperhistoryinfosrv.InquiryAccperHistoryInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccperfinishlistinfosrv.PageInquiryAccperFinishListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccperfinishlistinfosrv.PageInquiryAccperFinishListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccpertodolistinfosrv.PageInquiryAccperTodoListInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccpertodolistinfosrv.PageInquiryAccperTodoListInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Implementations become IBusinessObjects, so they must satisfy that contract as well as the nine
 * methods below.
 */
public interface IAccperSheetProvideSrv extends IBusinessObject{
	
    /**
     * The caller gets back no data specific to this operation, only the common response.
     */
    public CommonSheetResponse importAccperConfigAccoutInfoSrv(MsgHeader header,ImportAccperConfigAccoutInfoSrvRequest request);
    
    /**
     * The method name says Task but the parameter is ImportAccperAduitInfoSrvRequest, so callers
     * must look it up by this name.
     */
    public CommonSheetResponse importTaskAduitInfoSrv(MsgHeader header,ImportAccperAduitInfoSrvRequest request);
    
    /**
     * Like the other Task-named imports, it accepts an accper request type and returns only
     * CommonSheetResponse.
     */
    public CommonSheetResponse importTaskRecInfoSrv(MsgHeader header,ImportAccperRecInfoSrvRequest request);
    
    /**
     * Takes ImportAccperRejectInfoSrvRequest; the return type gives no reject-specific fields.
     */
    public CommonSheetResponse importTaskRejectInfoSrv(MsgHeader header,ImportAccperRejectInfoSrvRequest request);
    
    /**
     * Unlike the imports, this query returns its own detail response type.
     */
    public InquiryAccperDetailInfoSrvResponse inquiryAccperDetailInfoSrv(MsgHeader header,InquiryAccperDetailInfoSrvRequest request);
    
    public InquiryAccperHistoryInfoSrvResponse inquiryAccperHistoryInfoSrv(MsgHeader header,InquiryAccperHistoryInfoSrvRequest request);
    
    /**
     * Its request and response types come from the package spelled inquiraccpertodonuminfosrv, not
     * inquiryaccper…, which matters when writing imports.
     */
    public InquiryAccperTodoNumInfoSrvResponse inquiryAccperTodoNumInfoSrv(MsgHeader header,InquiryAccperTodoNumInfoSrvRequest request);
    
    /**
     * One of two paged list queries; its types come from pageinquiryaccperfinishlistinfosrv.
     */
    public PageInquiryAccperFinishListInfoSrvResponse pageInquiryAccperFinishListInfoSrv(MsgHeader header,PageInquiryAccperFinishListInfoSrvRequest request);
    
    /**
     * Paged counterpart for to-do items; its types are separate from those of the to-do count
     * query above.
     */
    public PageInquiryAccperTodoListInfoSrvResponse pageInquiryAccperTodoListInfoSrv(MsgHeader header,PageInquiryAccperTodoListInfoSrvRequest request);
    
    
}
