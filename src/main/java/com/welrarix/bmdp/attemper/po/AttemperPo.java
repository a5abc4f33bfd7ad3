/*
 * Serializable record for one attemper item: 24 descriptive string fields plus an ordered list of
 * AttemperSubPo children. An object is built empty, with six fields, or with all 24 fields in one
 * positional call, and is then adjusted through setters. Children are added one at a time with
 * addAttemperSubPo or replaced as a whole with setAttemperSubList. Both of those paths work on the
 * single list that getAttemperSubList exposes.
 */
package com.welrarix.bmdp.attemper.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttemperPo implements Serializable{
	
	/**
	 * Every string field starts as the empty string, so each getter returns "" rather than null
	 * until a constructor or setter stores null.
	 */
	private String id = "";
	private String inputDept = "";
	private String inputUser = "";
	private String attemperNo = "";
	private String receiveDocumentNo = "";
	/**
	 * Times are plain strings: no format is enforced, and nothing checks that startTime comes
	 * before endTime.
	 */
	private String startTime = "";
	private String endTime = "";
	private String regionName = "";
	private String regionId = "";
	private String cityName = "";
	private String initDept = "";
	private String contactInfo = "";
	private String oaNo = "";
	private String professionalName = "";
	private String professionalId = "";
	private String relateNe = "";
	private String transProfessional = "";
	private String equipmentDept = "";
	private String enginType = "";
	private String state = "";
	/**
	 * Count held as a String; nothing here parses it or checks that it is numeric.
	 */
	private String uncompletedCount = "";
	private String topic = "";
	private String operationContent = "";
	private String note = "";

	/**
	 * Starts as an empty ArrayList owned by this object; setAttemperSubList replaces the reference
	 * rather than copying the entries.
	 */
	private List<AttemperSubPo> attemperSubList = new ArrayList<AttemperSubPo>();
	/**
	 * Leaves every field at its declared default: empty strings and an empty child list.
	 */
	public AttemperPo() {
	}


	/**
	 * Sets only id, startTime, endTime, contactInfo, professionalName and topic, so the other 18
	 * string fields keep "". The parameter order differs from the field order, because contactInfo
	 * comes right after endTime.
	 */
	public AttemperPo(String id, String startTime, String endTime, String contactInfo, String professionalName, String topic) {

        this.id=id;
        this.startTime=startTime;
        this.endTime=endTime;
        this.contactInfo=contactInfo;
        this.professionalName=professionalName;
        this.topic=topic;

    }
    /**
     * Takes all 24 string fields positionally, in declaration order from id to note, and leaves
     * the child list empty. Every parameter is a String, so swapped arguments still compile; check
     * each call against this order. A null argument is stored as null and overrides the ""
     * default.
     */
    public AttemperPo(String id, String inputDept, String inputUser,String attemperNo,String receiveDocumentNo,String startTime,String endTime,String regionName,String regionId,String cityName,
    					String initDept,String contactInfo,String oaNo,String professionalName,String professionalId,String relateNe,String transProfessional,String equipmentDept,
    					String enginType,String state,String uncompletedCount,String topic,String operationContent,String note) {
		this.id = id;
		this.inputDept = inputDept;
		this.inputUser = inputUser;
		this.attemperNo = attemperNo;
		this.receiveDocumentNo = receiveDocumentNo;
		this.startTime = startTime;
		this.endTime = endTime;
		this.regionName = regionName;
		this.regionId = regionId;
		this.cityName = cityName;
		this.initDept = initDept;
		this.contactInfo = contactInfo;
		this.oaNo = oaNo;
		this.professionalName = professionalName;
		this.professionalId = professionalId;
		this.relateNe = relateNe;
		this.transProfessional = transProfessional;
		this.equipmentDept = equipmentDept;
		this.enginType = enginType;
		this.state = state;
		this.uncompletedCount = uncompletedCount;
		this.topic = topic;
		this.operationContent = operationContent;
		this.note = note;
    }
    /**
     * Adds through the getter, so the item lands in whatever list was installed last. It throws
     * NullPointerException after setAttemperSubList(null), and UnsupportedOperationException if
     * that list is unmodifiable.
     */
    public void addAttemperSubPo(AttemperSubPo attemperSubPo){
    	this.getAttemperSubList().add(attemperSubPo);
    }
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getInputDept() {
		return inputDept;
	}
	public void setInputDept(String inputDept) {
		this.inputDept = inputDept;
	}
	public String getInputUser() {
		return inputUser;
	}
	public void setInputUser(String inputUser) {
		this.inputUser = inputUser;
	}
	public String getAttemperNo() {
		return attemperNo;
	}
	public void setAttemperNo(String attemperNo) {
		this.attemperNo = attemperNo;
	}
	public String getReceiveDocumentNo() {
		return receiveDocumentNo;
	}
	public void setReceiveDocumentNo(String receiveDocumentNo) {
		this.receiveDocumentNo = receiveDocumentNo;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getInitDept() {
		return initDept;
	}
	public void setInitDept(String initDept) {
		this.initDept = initDept;
	}
	public String getContactInfo() {
		return contactInfo;
	}
	public void setContactInfo(String contactInfo) {
		this.contactInfo = contactInfo;
	}
	public String getOaNo() {
		return oaNo;
	}
	public void setOaNo(String oaNo) {
		this.oaNo = oaNo;
	}
	public String getProfessionalName() {
		return professionalName;
	}
	public void setProfessionalName(String professionalName) {
		this.professionalName = professionalName;
	}
	public String getProfessionalId() {
		return professionalId;
	}
	public void setProfessionalId(String professionalId) {
		this.professionalId = professionalId;
	}
	public String getRelateNe() {
		return relateNe;
	}
	public void setRelateNe(String relateNe) {
		this.relateNe = relateNe;
	}
	public String getTransProfessional() {
		return transProfessional;
	}
	public void setTransProfessional(String transProfessional) {
		this.transProfessional = transProfessional;
	}
	public String getEquipmentDept() {
		return equipmentDept;
	}
	public void setEquipmentDept(String equipmentDept) {
		this.equipmentDept = equipmentDept;
	}
	public String getEnginType() {
		return enginType;
	}
	public void setEnginType(String enginType) {
		this.enginType = enginType;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getUncompletedCount() {
		return uncompletedCount;
	}
	public void setUncompletedCount(String uncompletedCount) {
		this.uncompletedCount = uncompletedCount;
	}
	public String getTopic() {
		return topic;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public String getOperationContent() {
		return operationContent;
	}
	public void setOperationContent(String operationContent) {
		this.operationContent = operationContent;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}


	/**
	 * Returns the live list, not a copy, so a caller that adds or removes entries changes this
	 * object's children directly.
	 */
	public List<AttemperSubPo> getAttemperSubList() {
		return attemperSubList;
	}


	/**
	 * Stores the caller's list itself, so later changes made through either reference are seen by
	 * both.
	 */
	public void setAttemperSubList(List<AttemperSubPo> attemperSubList) {
		this.attemperSubList = attemperSubList;
	}


	public String getRegionName() {
		return regionName;
	}


	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}


	public String getRegionId() {
		return regionId;
	}


	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}


	public String getCityName() {
		return cityName;
	}


	public void setCityName(String cityName) {
		this.cityName = cityName;
	}


	public String getEndTime() {
		return endTime;
	}


	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	

}
