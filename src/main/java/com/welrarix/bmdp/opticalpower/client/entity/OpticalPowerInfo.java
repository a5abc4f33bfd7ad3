/*
 * One optical power reading for a port. It is located by EMS label, net label and type, factory,
 * and rack, shelf, slot and port ids, and it adds the value, a time flag and an in/out flag.
 * QuertyOpticalPowerSrvResponse returns a list of these. The fields are spelled emsLable and
 * netLable, so the accessors are getEmsLable and getNetLable, unlike emsLabel on the list entries.
 */
package com.welrarix.bmdp.opticalpower.client.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class OpticalPowerInfo extends BaseBo implements IEmptyObject,Serializable{

	/**
	 * 网元标签
	 */
	private String emsLable;
	
	/**
	 * 子网名称
	 */
	private String netLable;
	
	/**
	 * 子网类型
	 */
	private String netType;
	
	/**
	 * 厂商
	 */
	private String factory;
	
	/**
	 * 机架
	 */
	private String rackId;
	
	/**
	 * 机箱
	 */
	private String shelfId;
	
	/**
	 * 槽道
	 */
	private String slotId;
	
	/**
	 * 端口
	 */
	private String portId;
	
	/**
	 * 光功率值
	 */
	private Double indexValue;
	
	/**
	 * 光功率时间
	 */
	private int timeFlag;
	
	/**
	 * 入光功率/出光功率
	 */
	private int inFlag;

	/**
	 * indexValue is a boxed Double that stays null until set. timeFlag and inFlag are ints that
	 * default to 0, so an unset flag reads the same as an explicit 0.
	 */
	public Double getIndexValue() {
		return indexValue;
	}

	public String getEmsLable() {
		return emsLable;
	}

	public void setEmsLable(String emsLable) {
		this.emsLable = emsLable;
	}

	public String getNetLable() {
		return netLable;
	}

	public void setNetLable(String netLable) {
		this.netLable = netLable;
	}

	public String getNetType() {
		return netType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getRackId() {
		return rackId;
	}

	public void setRackId(String rackId) {
		this.rackId = rackId;
	}

	public String getShelfId() {
		return shelfId;
	}

	public void setShelfId(String shelfId) {
		this.shelfId = shelfId;
	}

	public String getSlotId() {
		return slotId;
	}

	public void setSlotId(String slotId) {
		this.slotId = slotId;
	}

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	public void setIndexValue(Double indexValue) {
		this.indexValue = indexValue;
	}

	public int getTimeFlag() {
		return timeFlag;
	}

	public void setTimeFlag(int timeFlag) {
		this.timeFlag = timeFlag;
	}

	public int getInFlag() {
		return inFlag;
	}

	public void setInFlag(int inFlag) {
		this.inFlag = inFlag;
	}
	
	
	
}
