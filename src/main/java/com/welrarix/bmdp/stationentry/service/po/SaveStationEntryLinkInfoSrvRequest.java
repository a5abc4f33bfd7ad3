/*
 * Mutable request bean for a station-entry link record. It holds the id of a main record, a
 * creator, an operator contact, an operation type, two times and a description, plus five reserved
 * strings, each read and written through its own getter and setter.
 */
package com.welrarix.bmdp.stationentry.service.po;

public class SaveStationEntryLinkInfoSrvRequest {
	/**
	 * No constructor is declared, so the default one is used and every field stays null until its
	 * setter runs.
	 */
	private String mainId;
	private String createUser;
	private String operaterContact;
	private String operateType;
	/**
	 * Both times are plain Strings, so no format is checked here and any parsing falls to whoever
	 * reads them.
	 */
	private String descTime;
	private String dealTime;
	private String linkDesc;
	/**
	 * No meaning is given to the five reserved fields in this class; their accessors come before
	 * those of the named fields.
	 */
	private String reserved1;
	private String reserved2;
	private String reserved3;
	private String reserved4;
	private String reserved5;
	
	public String getReserved2() {
		return reserved2;
	}
	public void setReserved2(String reserved2) {
		this.reserved2 = reserved2;
	}
	public String getReserved3() {
		return reserved3;
	}
	public void setReserved3(String reserved3) {
		this.reserved3 = reserved3;
	}
	public String getReserved4() {
		return reserved4;
	}
	public void setReserved4(String reserved4) {
		this.reserved4 = reserved4;
	}
	public String getReserved5() {
		return reserved5;
	}
	public void setReserved5(String reserved5) {
		this.reserved5 = reserved5;
	}
	public String getReserved1() {
		return reserved1;
	}
	public void setReserved1(String reserved1) {
		this.reserved1 = reserved1;
	}


	public String getMainId() {
		return mainId;
	}
	public void setMainId(String mainId) {
		this.mainId = mainId;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getOperaterContact() {
		return operaterContact;
	}
	public void setOperaterContact(String operaterContact) {
		this.operaterContact = operaterContact;
	}
	public String getOperateType() {
		return operateType;
	}
	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}
	public String getDescTime() {
		return descTime;
	}
	public void setDescTime(String descTime) {
		this.descTime = descTime;
	}
	public String getDealTime() {
		return dealTime;
	}
	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}
	public String getLinkDesc() {
		return linkDesc;
	}
	public void setLinkDesc(String linkDesc) {
		this.linkDesc = linkDesc;
	}

	

}
