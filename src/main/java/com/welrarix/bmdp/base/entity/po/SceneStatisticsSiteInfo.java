/*
 * Serializable holder of site counts for GSM, TD and LTE: for each a fault count, a total count
 * and a stat cell id string, plus a time string. Every value is a plain field with accessors, and
 * nothing here derives one from another or keeps a fault count at or below its total.
 */
package com.welrarix.bmdp.base.entity.po;

import java.io.Serializable;

/**
 * 场景统计信息类
 */
public class SceneStatisticsSiteInfo implements Serializable {
	
	/**
	 * All six counts are primitive ints, so an unset count reads as 0.
	 */
	private int faultGSMNum;
	
	private int faultTDNum;
	
	private int faultLteNum;
	
	private int gsmNum;
	
	/**
	 * This field and its accessors use the spelling tdNUM, getTdNUM and setTdNUM, unlike gsmNum
	 * and lteNum.
	 */
	private int tdNUM;
	
	private int lteNum;
	
	private String gsmStatCellId;
	
	private String tdStatCellId;
	
	private String lteStatCellId;


	/**
	 * Free-form string; no format is parsed or enforced.
	 */
	private String time;
	
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getFaultGSMNum() {
		return faultGSMNum;
	}

	public void setFaultGSMNum(int faultGSMNum) {
		this.faultGSMNum = faultGSMNum;
	}

	public int getFaultTDNum() {
		return faultTDNum;
	}

	public void setFaultTDNum(int faultTDNum) {
		this.faultTDNum = faultTDNum;
	}

	public int getFaultLteNum() {
		return faultLteNum;
	}

	public void setFaultLteNum(int faultLteNum) {
		this.faultLteNum = faultLteNum;
	}

	public int getGsmNum() {
		return gsmNum;
	}

	public void setGsmNum(int gsmNum) {
		this.gsmNum = gsmNum;
	}

	public int getTdNUM() {
		return tdNUM;
	}

	public void setTdNUM(int tdNUM) {
		this.tdNUM = tdNUM;
	}

	public int getLteNum() {
		return lteNum;
	}

	public void setLteNum(int lteNum) {
		this.lteNum = lteNum;
	}

	public String getGsmStatCellId() {
		return gsmStatCellId;
	}

	public void setGsmStatCellId(String gsmStatCellId) {
		this.gsmStatCellId = gsmStatCellId;
	}

	public String getTdStatCellId() {
		return tdStatCellId;
	}

	public void setTdStatCellId(String tdStatCellId) {
		this.tdStatCellId = tdStatCellId;
	}

	public String getLteStatCellId() {
		return lteStatCellId;
	}

	public void setLteStatCellId(String lteStatCellId) {
		this.lteStatCellId = lteStatCellId;
	}

	
}
