/*
 * Request with eight optical power filters: Ems, NetName, NetType, Factory, and the rack, shelf,
 * slot and port ids. Unlike the list requests, each is a single string with no Str partner and no
 * operateUserId. It extends this package's CommMsgRequest, since none is imported.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

public class QuertyOpticalPowerSrvRequest extends CommMsgRequest{

	/**
	 * Capitalised fields are assigned without this. in setters, and bean property names come from
	 * the accessors, for example ems from getEms.
	 */
	private String Ems;
	
	private String NetName;
	
	private String NetType;
	
	private String Factory;
	
	private String RackId;
	
	private String ShelfId;
	
	private String SlotId;
	
	private String PortId;

	public String getEms() {
		return Ems;
	}

	public void setEms(String ems) {
		Ems = ems;
	}
	

	public String getNetName() {
		return NetName;
	}

	public void setNetName(String netName) {
		NetName = netName;
	}

	public String getNetType() {
		return NetType;
	}

	public void setNetType(String netType) {
		NetType = netType;
	}

	public String getFactory() {
		return Factory;
	}

	public void setFactory(String factory) {
		Factory = factory;
	}

	public String getRackId() {
		return RackId;
	}

	public void setRackId(String rackId) {
		RackId = rackId;
	}

	public String getShelfId() {
		return ShelfId;
	}

	public void setShelfId(String shelfId) {
		ShelfId = shelfId;
	}

	public String getSlotId() {
		return SlotId;
	}

	public void setSlotId(String slotId) {
		SlotId = slotId;
	}

	public String getPortId() {
		return PortId;
	}

	public void setPortId(String portId) {
		PortId = portId;
	}

	
	
	
}
