/*
 * Declares shared services for sheets: authentication, password change and lookups of areas,
 * departments, roles, sub-roles, users, dictionaries, reply objects, transfer organisations, to-do
 * counts and version. The three account operations take a request alone. Every lookup also takes a
 * MsgHeader. Each lookup returns a response type paired with its request. authenticateInfoSrv and
 * changePasswordInfoSrv return only CommonSheetResponse. The interface holds no state and imposes
 * no call order.
 */
package com.welrarix.bmdp.eoms.service.commonsheet;

import com.welrarix.bmdp.eoms.entity.base.CommonSheetResponse;
import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllAreaInfoSrv.InquiryAllAreaInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllAreaInfoSrv.InquiryAllAreaInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllUserRoleRaInfoSrv.InquiryAllUserRoleRaInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllUserRoleRaInfoSrv.InquiryAllUserRoleRaInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.authenticatedwinfosrv.AuthenticateDwInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.authenticatedwinfosrv.AuthenticateInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.authenticateinfosrv.AuthenticateInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.changePasswordInfoSrv.ChangePasswordInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv.InquiryReplyObjInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv.InquiryReplyObjInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirySubRoleByRoleInfoSrv.InquirySubRoleByRoleInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirySubRoleByRoleInfoSrv.InquirySubRoleBySoleInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryTransferOrgInfoSrv.InquiryTransferOrgInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryTransferOrgInfoSrv.InquiryTransferOrgInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryUserBySubRoleInfoSrv.InquiryUserBySubRoleInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryUserBySubRoleInfoSrv.InquiryUserBySubRoleInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryVersionInfoSrv.InquiryVersionInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryVersionInfoSrv.InquiryVersionInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalldeptinfosrv.InquiryAllDeptInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalldeptinfosrv.InquiryAllDeptInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallroleinfosrv.InquiryAllRoleInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallroleinfosrv.InquiryAllRoleInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallsubroleinfosrv.InquiryAllSubRoleInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallsubroleinfosrv.InquiryAllSubRoleInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalluserinfosrv.InquiryAllUserInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalluserinfosrv.InquiryAllUserInfoSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirydictinfobyparentdictidsrv.InquiryDictInfoByParentDictIdSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirydictinfobyparentdictidsrv.InquiryDictInfoByParentDictIdSrvResponse;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirytodonuminfosrv.InquiryTodoNumInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirytodonuminfosrv.InquiryTodoNumInfoSrvResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * 公共工单提供
 */
public interface ICommonSheetProvideSrv extends IBusinessObject{
	
	/**
	 * This name starts with a capital I, unlike the other methods here, and callers must use it as
	 * declared.
	 */
	public InquiryUserBySubRoleInfoSrvResponse InquiryUserBySubRoleInfoSrv(MsgHeader header,InquiryUserBySubRoleInfoSrvRequest request);
	
	/**
	 * Takes no MsgHeader. Unlike authenticateInfoSrv, it returns AuthenticateInfoSrvResponse, a
	 * type imported from the authenticatedwinfosrv package.
	 */
	public AuthenticateInfoSrvResponse authenticateDwInfoSrv(AuthenticateDwInfoSrvRequest request);
	
	/**
	 * Takes no MsgHeader and returns only the common response, so its result carries no
	 * authentication-specific fields.
	 */
	public CommonSheetResponse authenticateInfoSrv(AuthenticateInfoSrvRequest request);
	
	/**
	 * Also takes no MsgHeader and returns only CommonSheetResponse.
	 */
	public CommonSheetResponse changePasswordInfoSrv(ChangePasswordInfoSrvRequest request);
	
	/**
	 * The first of six inquiryAll lookups. Each pairs a request and a response type from its own
	 * entity package and takes a MsgHeader first.
	 */
	public InquiryAllAreaInfoSrvResponse inquiryAllAreaInfoSrv(MsgHeader header,InquiryAllAreaInfoSrvRequest request);
	
	public InquiryAllDeptInfoSrvResponse inquiryAllDeptInfoSrv(MsgHeader header,InquiryAllDeptInfoSrvRequest request);
	
	/**
	 * Role lookups come in two forms: all roles here, and sub-roles for a given role below.
	 */
	public InquiryAllRoleInfoSrvResponse inquiryAllRoleInfoSrv(MsgHeader header,InquiryAllRoleInfoSrvRequest request);
	
	public InquiryAllSubRoleInfoSrvResponse inquiryAllSubRoleInfoSrv(MsgHeader header,InquiryAllSubRoleInfoSrvRequest request);
	
	/**
	 * User listing. The user-by-sub-role query above returns its own response type, not this one.
	 */
	public InquiryAllUserInfoSrvResponse inquiryAllUserInfoSrv(MsgHeader header,InquiryAllUserInfoSrvRequest request);
	
	/**
	 * Its request and response types live in the InquiryAllUserRoleRaInfoSrv package, which starts
	 * with a capital letter, unlike most packages here.
	 */
	public InquiryAllUserRoleRaInfoSrvResponse inquiryAllUserRoleRaInfoSrv(MsgHeader header,InquiryAllUserRoleRaInfoSrvRequest request);
	
	/**
	 * Its types come from inquirydictinfobyparentdictidsrv.
	 */
	public InquiryDictInfoByParentDictIdSrvResponse inquiryDictInfoByParentDictIdSrv(MsgHeader header,InquiryDictInfoByParentDictIdSrvRequest request);
	
	/**
	 * Its types come from the inquiryReplyObjInfoSrv package.
	 */
	public InquiryReplyObjInfoSrvResponse inquiryReplyObjInfoSrv(MsgHeader header,InquiryReplyObjInfoSrvRequest request);
	
	/**
	 * The request is InquirySubRoleByRoleInfoSrvRequest but the response is
	 * InquirySubRoleBySoleInfoSrvResponse. Both names must be used as spelled.
	 */
	public InquirySubRoleBySoleInfoSrvResponse inquirySubRoleByRoleInfoSrv(MsgHeader header,InquirySubRoleByRoleInfoSrvRequest request);
	
	/**
	 * A to-do count query. Its types are separate from the accper to-do count service.
	 */
	public InquiryTodoNumInfoSrvResponse inquiryTodoNumInfoSrv(MsgHeader header,InquiryTodoNumInfoSrvRequest request);
	
	/**
	 * Takes a MsgHeader like the other lookups; its request and response types come from
	 * inquiryTransferOrgInfoSrv.
	 */
	public InquiryTransferOrgInfoSrvResponse inquiryTransferOrgInfoSrv(MsgHeader header,InquiryTransferOrgInfoSrvRequest request);
	
	/**
	 * Version query. It still takes a MsgHeader, unlike the three account operations.
	 */
	public InquiryVersionInfoSrvResponse inquiryVersionInfoSrv(MsgHeader header,InquiryVersionInfoSrvRequest request);
	
	

}
