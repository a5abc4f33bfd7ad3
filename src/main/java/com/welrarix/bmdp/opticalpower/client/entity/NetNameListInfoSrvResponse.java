/*
 * Response holding the net-name list as NetNameListInfo entries. The setter stores the given list
 * reference, which is null until set.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;

public class NetNameListInfoSrvResponse extends CommMsgResponse{

	private List<NetNameListInfo> NetNameListInfo;

	public List<NetNameListInfo> getNetNameListInfo() {
		return NetNameListInfo;
	}

	public void setNetNameListInfo(List<NetNameListInfo> netNameListInfo) {
		NetNameListInfo = netNameListInfo;
	}
	
	
}
