/*
 * One row of the net-name list result: EMS label, net label, port label, factory and net type, all
 * strings. These five fields match the first five of FrameListInfo, which adds rack, shelf, slot
 * and port ids. NetNameListInfoSrvResponse returns a list of these rows.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class NetNameListInfo extends BaseBo implements IEmptyObject,Serializable{

	private String emsLabel;
	
	private String netLabel;
	
	private String portLabel;
	
	private String factory;
	
	private String netType;

	public String getEmsLabel() {
		return emsLabel;
	}

	public void setEmsLabel(String emsLabel) {
		this.emsLabel = emsLabel;
	}

	public String getNetLabel() {
		return netLabel;
	}

	public void setNetLabel(String netLabel) {
		this.netLabel = netLabel;
	}

	public String getPortLabel() {
		return portLabel;
	}

	public void setPortLabel(String portLabel) {
		this.portLabel = portLabel;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getNetType() {
		return netType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}
	
	
	
	
}
