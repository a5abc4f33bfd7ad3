/*
 * Holds a service call's result: a flag string, a message string and a list of
 * StatisticsFaultViewByDeptSrvInfo entries, stored and returned by plain accessors without checks
 * or copies.
 */
package com.welrarix.bmdp.eoms.entity.statisticssheet.statisticsFaultViewByDeptSrv;

import java.io.Serializable;
import java.util.List;

public class StatisticsFaultViewByDeptSrvResponse implements Serializable
{
	private String serviceFlag;

	public String getServiceFlag()
	{
		return serviceFlag;
	}

	public void setServiceFlag(String serviceFlag)
	{
		this.serviceFlag = serviceFlag;
	}

	private String serviceMessage;

	public String getServiceMessage()
	{
		return serviceMessage;
	}

	public void setServiceMessage(String serviceMessage)
	{
		this.serviceMessage = serviceMessage;
	}

	/**
	 * Named like its element type; in the setter the bare name means this field, so the caller's
	 * own list is kept.
	 */
	private List<StatisticsFaultViewByDeptSrvInfo> StatisticsFaultViewByDeptSrvInfo;

	public List<StatisticsFaultViewByDeptSrvInfo> getStatisticsFaultViewByDeptSrvInfo()
	{
		return StatisticsFaultViewByDeptSrvInfo;
	}

	public void setStatisticsFaultViewByDeptSrvInfo(List<StatisticsFaultViewByDeptSrvInfo> statisticsFaultViewByDeptSrvInfo)
	{
		StatisticsFaultViewByDeptSrvInfo = statisticsFaultViewByDeptSrvInfo;
	}

}
