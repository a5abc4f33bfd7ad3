/*
 * Request for the port list. It carries the operating user's id and seven filter pairs (Ems,
 * NetName, Port, PortId, RackId, ShelfId and SlotId), each with a matching Str field. Each member
 * of a pair is a separate string set on its own, and nothing here links or checks them. This adds
 * five pairs to the net-name request's two. It extends this package's CommMsgRequest, since none
 * is imported.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

public class PortListInfoSrvRequest extends CommMsgRequest{

	private String operateUserId;
	
	/**
	 * Field names start with a capital, so setters assign without this. Bean property names come
	 * from the accessors, for example emsStr from getEmsStr and portIdStr from getPortIdStr.
	 */
	private String Ems;
	
	private String EmsStr;
	
	private String NetName;
	
	private String NetNameStr;
	
	private String Port;
	
	private String PortStr;
	
	private String PortId;
	
	private String PortIdStr;
	
	private String RackId;
	
	private String RackIdStr;
	
	private String ShelfId;
	
	private String ShelfIdStr;
	
	private String SlotId;
	
	private String SlotIdStr;

	public String getOperateUserId() {
		return operateUserId;
	}

	public void setOperateUserId(String operateUserId) {
		this.operateUserId = operateUserId;
	}

	public String getEms() {
		return Ems;
	}

	public void setEms(String ems) {
		Ems = ems;
	}

	public String getEmsStr() {
		return EmsStr;
	}

	public void setEmsStr(String emsStr) {
		EmsStr = emsStr;
	}

	public String getNetName() {
		return NetName;
	}

	public void setNetName(String netName) {
		NetName = netName;
	}

	public String getNetNameStr() {
		return NetNameStr;
	}

	public void setNetNameStr(String netNameStr) {
		NetNameStr = netNameStr;
	}

	public String getPort() {
		return Port;
	}

	public void setPort(String port) {
		Port = port;
	}

	public String getPortStr() {
		return PortStr;
	}

	public void setPortStr(String portStr) {
		PortStr = portStr;
	}

	public String getPortId() {
		return PortId;
	}

	public void setPortId(String portId) {
		PortId = portId;
	}

	public String getPortIdStr() {
		return PortIdStr;
	}

	public void setPortIdStr(String portIdStr) {
		PortIdStr = portIdStr;
	}

	public String getRackId() {
		return RackId;
	}

	public void setRackId(String rackId) {
		RackId = rackId;
	}

	public String getRackIdStr() {
		return RackIdStr;
	}

	public void setRackIdStr(String rackIdStr) {
		RackIdStr = rackIdStr;
	}

	public String getShelfId() {
		return ShelfId;
	}

	public void setShelfId(String shelfId) {
		ShelfId = shelfId;
	}

	public String getShelfIdStr() {
		return ShelfIdStr;
	}

	public void setShelfIdStr(String shelfIdStr) {
		ShelfIdStr = shelfIdStr;
	}

	public String getSlotId() {
		return SlotId;
	}

	public void setSlotId(String slotId) {
		SlotId = slotId;
	}

	public String getSlotIdStr() {
		return SlotIdStr;
	}

	public void setSlotIdStr(String slotIdStr) {
		SlotIdStr = slotIdStr;
	}
	
	
	
	
}
