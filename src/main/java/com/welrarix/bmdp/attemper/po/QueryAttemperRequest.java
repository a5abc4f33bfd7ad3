/*
 * Serializable query criteria for attemper lookups: an attemper id, a region id, a profession id
 * and five reserved string slots. Every field defaults to the empty string, so a criterion that is
 * never set reads as "" rather than null. A consumer therefore has to treat "" as "not given".
 */
package com.welrarix.bmdp.attemper.po;

import java.io.Serializable;

public class QueryAttemperRequest implements Serializable{

	//工单号
	private String attemperId = "";
    //地市
    private String regionId = "";
    //专业描述
    private String professionId = "";
    /**
     * reserverd1 and reserverd2 carry no label, unlike the later slots. The accessors keep the
     * reserverd spelling, so bean property names derived from them use it as well.
     */
    private String reserverd1 = "";
    private String reserverd2 = "";
    //预留字段
    private String reserverd3 = "";
    //预留字段
    private String reserverd4 = "";
    //预留字段
    private String reserverd5 = "";
	/**
	 * The getters return the stored value unchanged, so a null passed to a setter comes back as
	 * null instead of the "" default.
	 */
	public String getAttemperId() {
		return attemperId;
	}
	public void setAttemperId(String attemperId) {
		this.attemperId = attemperId;
	}
	public String getRegionId() {
		return regionId;
	}
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}
	public String getProfessionId() {
		return professionId;
	}
	public void setProfessionId(String professionId) {
		this.professionId = professionId;
	}
	public String getReserverd1() {
		return reserverd1;
	}
	public void setReserverd1(String reserverd1) {
		this.reserverd1 = reserverd1;
	}
	public String getReserverd2() {
		return reserverd2;
	}
	public void setReserverd2(String reserverd2) {
		this.reserverd2 = reserverd2;
	}
	public String getReserverd3() {
		return reserverd3;
	}
	public void setReserverd3(String reserverd3) {
		this.reserverd3 = reserverd3;
	}
	public String getReserverd4() {
		return reserverd4;
	}
	public void setReserverd4(String reserverd4) {
		this.reserverd4 = reserverd4;
	}
	public String getReserverd5() {
		return reserverd5;
	}
	public void setReserverd5(String reserverd5) {
		this.reserverd5 = reserverd5;
	}

}
