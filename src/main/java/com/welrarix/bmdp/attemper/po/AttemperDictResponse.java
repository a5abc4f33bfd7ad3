/*
 * Serializable response holding a flag, a message and a list of AttemperDictPo entries. The flag
 * starts as the string "TRUE" and the list starts empty, so a response built without any calls
 * reports that flag with no entries.
 */
package com.welrarix.bmdp.attemper.po;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttemperDictResponse implements Serializable{
	
	/**
	 * These four key strings each hold their own name as their value.
	 */
	public static String PROFESSIONAL = "PROFESSIONAL";
	public static String REGION = "REGION";
	public static String RESERVED1 = "RESERVED1";
	public static String RESERVED2 = "RESERVED2";
	
	private String serviceFlag = "TRUE";
	private String serviceMessage;
	private List<AttemperDictPo> dicts = new ArrayList<AttemperDictPo>();
	
	/**
	 * Appends to whichever list setDicts installed last, so after setDicts(null) this call throws
	 * NullPointerException.
	 */
	public void addAttemperDictPo(AttemperDictPo attemperDictPo) {
		this.dicts.add(attemperDictPo);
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
	public List<AttemperDictPo> getDicts() {
		return dicts;
	}
	public void setDicts(List<AttemperDictPo> dicts) {
		this.dicts = dicts;
	}

	
}
