/*
 * Serializable column header for an indicator report, giving an indicator's id, display name,
 * graph type, unit and precision.
 */
package com.welrarix.bmdp.heilongjiangjiakuan.pojo;

import java.io.Serializable;

public class ColName implements Serializable {

	private String indId;
	private String indName;
	/**
	 * An int, so an unset graph type reads as 0.
	 */
	private int    indicatorGraphType;
	private String indUnit;
	/**
	 * Precision is held as a string and is never parsed or applied here.
	 */
	private String indicatorPrecision;
	
	public String getIndId() {
		return indId;
	}
	public void setIndId(String indId) {
		this.indId = indId;
	}
	public String getIndName() {
		return indName;
	}
	public void setIndName(String indName) {
		this.indName = indName;
	}
	public int getIndicatorGraphType() {
		return indicatorGraphType;
	}
	public void setIndicatorGraphType(int indicatorGraphType) {
		this.indicatorGraphType = indicatorGraphType;
	}
	public String getIndUnit() {
		return indUnit;
	}
	public void setIndUnit(String indUnit) {
		this.indUnit = indUnit;
	}
	public String getIndicatorPrecision() {
		return indicatorPrecision;
	}
	public void setIndicatorPrecision(String indicatorPrecision) {
		this.indicatorPrecision = indicatorPrecision;
	}
	
	
}
