/*
 * Declares seven fetch operations, one per data family: dict, area, dept, role, subrole, the
 * subrole-user link and user. Each takes a MsgHeader and its own request type and returns a
 * DataResponse.
 */
package com.welrarix.bmdp.init.service;

import com.welrarix.bmdp.eoms.entity.base.MsgHeader;
import com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllAreaInfoSrv.InquiryAllAreaInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.InquiryAllUserRoleRaInfoSrv.InquiryAllUserRoleRaInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalldeptinfosrv.InquiryAllDeptInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallroleinfosrv.InquiryAllRoleInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryallsubroleinfosrv.InquiryAllSubRoleInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryalluserinfosrv.InquiryAllUserInfoSrvRequest;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquirydictinfobyparentdictidsrv.InquiryDictInfoByParentDictIdSrvRequest;
import com.welrarix.bmdp.init.service.po.DataResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

/**
 * Every method puts the MsgHeader first and returns the same DataResponse type, so callers tell
 * results apart only by which method they called. No method declares a checked exception, and the
 * request classes are all distinct, so no two calls can be confused by signature.
 */
public interface IInitServer  extends IBusinessObject{
	//获取dict表数据
	public DataResponse getEomsDictSql(MsgHeader header, InquiryDictInfoByParentDictIdSrvRequest po);
	//获取area数据
	public DataResponse getEomsAreaSql(MsgHeader header,InquiryAllAreaInfoSrvRequest po);
	//获取dept数据
	public DataResponse getEomsDeptSql(MsgHeader header,InquiryAllDeptInfoSrvRequest po);
	//获取role数据
	public DataResponse getEomsRoleSql(MsgHeader header,InquiryAllRoleInfoSrvRequest po);
	//获取subrole数据
	public DataResponse getEomsSubRoleSql(MsgHeader header,InquiryAllSubRoleInfoSrvRequest po);
	//获取eoms_sub_role_user数据
	public DataResponse getEomsSubRoleUserSql(MsgHeader header,InquiryAllUserRoleRaInfoSrvRequest po);
	//获取user表数据
	public DataResponse getEomsUserSql(MsgHeader header,InquiryAllUserInfoSrvRequest po);
}
