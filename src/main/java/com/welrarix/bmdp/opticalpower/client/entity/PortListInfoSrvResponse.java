/*
 * Response for the port list, holding FrameListInfo rows with each port's labels and location ids;
 * the list is null until setFrameListInfo runs.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

import com.welrarix.bmdp.core.pojo.common.CommMsgResponse;

import java.util.List;

public class PortListInfoSrvResponse extends CommMsgResponse{

	private List<FrameListInfo> FrameListInfo;

	public List<FrameListInfo> getFrameListInfo() {
		return FrameListInfo;
	}

	public void setFrameListInfo(List<FrameListInfo> frameListInfo) {
		FrameListInfo = frameListInfo;
	}
	
	
}
