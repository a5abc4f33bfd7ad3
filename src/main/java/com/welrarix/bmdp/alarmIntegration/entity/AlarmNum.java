/*
 * Serializable holder of three int tallies: 2G alarms, 4G alarms and real-time work orders.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

/**
 *  Description:告警数量
 */
public class AlarmNum extends BaseBo implements IEmptyObject,Serializable {
	/**
	 * 2G告警
	 */
	private int twogNum;
	/**
	 * 4G告警
	 */
	private int fourgNum;
	
	/**
	 * 实时工单
	 */
	private int orderNum;

	/**
	 * The counts are primitive ints, so a count that is never set reads as 0 and cannot be told
	 * apart from a real zero.
	 */
	public int getTwogNum() {
		return twogNum;
	}

	public void setTwogNum(int twogNum) {
		this.twogNum = twogNum;
	}

	public int getFourgNum() {
		return fourgNum;
	}

	public void setFourgNum(int fourgNum) {
		this.fourgNum = fourgNum;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}
	
	
}
