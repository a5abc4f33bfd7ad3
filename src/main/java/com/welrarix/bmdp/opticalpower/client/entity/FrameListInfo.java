/*
 * One port row in the port list result, all strings: EMS, net and port labels, factory, net type,
 * and rack, shelf, slot and port ids. It repeats every NetNameListInfo field and adds the four
 * location ids. PortListInfoSrvResponse returns a list of these rows, and any field never set
 * reads null.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class FrameListInfo  extends BaseBo implements IEmptyObject,Serializable{
	
	private String emsLabel;
	
	private String netLabel;
	
	private String portLabel;
	
	private String factory;
	
	private String netType;
	
	/**
	 * portId, rackId, shelfId and slotId share names with OpticalPowerInfo fields, but here they
	 * are unchecked strings with no format rules.
	 */
	private String portId;
	
	private String rackId;
	
	private String shelfId;
	
	private String slotId;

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

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	public String getRackId() {
		return rackId;
	}

	public void setRackId(String rackId) {
		this.rackId = rackId;
	}

	public String getShelfId() {
		return shelfId;
	}

	public void setShelfId(String shelfId) {
		this.shelfId = shelfId;
	}

	public String getSlotId() {
		return slotId;
	}

	public void setSlotId(String slotId) {
		this.slotId = slotId;
	}
	
}
