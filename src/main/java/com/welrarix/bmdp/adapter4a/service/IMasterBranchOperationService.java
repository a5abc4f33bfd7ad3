/*
 * Business-object contract for master-branch links: find by master user id, add or modify from an
 * AppMasterBranch, and delete by master user, branch user and branch group ids. Every call returns
 * CommMsgResponse.
 */
package com.welrarix.bmdp.adapter4a.service;

import com.welrarix.bmdp.adapter4a.entity.AppMasterBranch;
import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;
import com.welrarix.transnms.server.bo.ibo.IBusinessObject;

public interface IMasterBranchOperationService extends IBusinessObject {
	public CommMsgResponse findData(String masterUserId);
	public CommMsgResponse addData(AppMasterBranch masterBranch);
	public CommMsgResponse modifyData(AppMasterBranch masterBranch);
	public CommMsgResponse deleteData(String masterUserId,String branchUserId,String branchGroupId);
	
}
