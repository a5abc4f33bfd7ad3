/*
 * Carries the result of an event-record detail lookup: a status flag, a message, a detail string
 * and a list of sub-records that callers append to one at a time or replace whole.
 */
package com.welrarix.bmdp.eventrecord.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventrecordDetailResponse implements Serializable{

	/**
	 * Starts as "TRUE" and the two strings start empty, so a response that is never set still
	 * returns non-null values.
	 */
	private String serviceFlag = "TRUE";
	private String serviceMessage = "";
	private String detailInfo = "";
	private List<EventrecordSubPo> eventrecordSubList=new ArrayList<EventrecordSubPo>();
	
	/**
	 * Appends to whatever list the field holds at the time; after setEventrecordSubList(null) this
	 * throws NullPointerException.
	 */
	public void addEventrecordSubPo(EventrecordSubPo eventrecordSubPo) {
		eventrecordSubList.add(eventrecordSubPo);
	}

	public String getServiceFlag() {
		return serviceFlag;
	}

	public void setServiceFlag(String serviceFlag) {
		this.serviceFlag = serviceFlag;
	}

	public String getServiceMessage() {
		return serviceMessage;
	}

	public void setServiceMessage(String serviceMessage) {
		this.serviceMessage = serviceMessage;
	}

	/**
	 * Returns the held list itself, so changes made through it change this response.
	 */
	public List<EventrecordSubPo> getEventrecordSubList() {
		return eventrecordSubList;
	}

	public void setEventrecordSubList(List<EventrecordSubPo> eventrecordSubList) {
		this.eventrecordSubList = eventrecordSubList;
	}

	public String getDetailInfo() {
		return detailInfo;
	}

	public void setDetailInfo(String detailInfo) {
		this.detailInfo = detailInfo;
	}
}
