/*
 * Serializable child record of an AttemperPo, holding seven string fields: id, predicted start
 * time, cause, predicted time range, state, and the entering user and time. All fields start as
 * empty strings. The seven-argument constructor sets them positionally, and setters change them
 * one at a time.
 */
package com.welrarix.bmdp.attemper.po;

import java.io.Serializable;

public class AttemperSubPo implements Serializable{

	private String id = "";
	private String predictStartTime = "";
	private String causeBusiness = "";
	/**
	 * Free text: nothing here ties it to predictStartTime or checks its format.
	 */
	private String predictTimeRange = "";
	private String state = "";
	private String inputUser = "";
	/**
	 * Stored as a string, so no date parsing or ordering check happens in this class.
	 */
	private String inputTime = "";
	
	public AttemperSubPo() {
	}

    /**
     * Parameters follow field declaration order; all are Strings, so misordered arguments compile
     * silently. A null argument replaces the "" default with null.
     */
    public AttemperSubPo(String id, String predictStartTime, String causeBusiness,String predictTimeRange,String state,String inputUser,String inputTime) {
		this.id = id;
		this.predictStartTime = predictStartTime;
		this.causeBusiness = causeBusiness;
		this.predictTimeRange = predictTimeRange;
		this.state = state;
		this.inputUser = inputUser;
		this.inputTime = inputTime;
    }
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public String getPredictStartTime() {
		return predictStartTime;
	}

	public void setPredictStartTime(String predictStartTime) {
		this.predictStartTime = predictStartTime;
	}

	public String getCauseBusiness() {
		return causeBusiness;
	}
	public void setCauseBusiness(String causeBusiness) {
		this.causeBusiness = causeBusiness;
	}
	public String getPredictTimeRange() {
		return predictTimeRange;
	}
	public void setPredictTimeRange(String predictTimeRange) {
		this.predictTimeRange = predictTimeRange;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getInputUser() {
		return inputUser;
	}
	public void setInputUser(String inputUser) {
		this.inputUser = inputUser;
	}
	public String getInputTime() {
		return inputTime;
	}
	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

}
