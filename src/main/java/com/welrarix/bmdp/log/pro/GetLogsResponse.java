/*
 * getLogList returns this response. It carries two separate lists of LogInfos rows besides the
 * CommMsgResponse fields, and either list is null until it is set.
 */
package com.welrarix.bmdp.log.pro;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;

public class GetLogsResponse extends CommMsgResponse{
	
	private List<LogInfos> list1;
	
	private List<LogInfos> list2;

	public List<LogInfos> getList1() {
		return list1;
	}

	public void setList1(List<LogInfos> list1) {
		this.list1 = list1;
	}

	public List<LogInfos> getList2() {
		return list2;
	}

	public void setList2(List<LogInfos> list2) {
		this.list2 = list2;
	}


}
