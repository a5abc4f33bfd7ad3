/*
 * Serializable entry of a KPI sheet: the sheet name, kpi_zhName, kpi_name and kpi_value, plus
 * groupName and ggroupName, all as Strings.
 */
package com.welrarix.bmdp.alarmIntegration.entity;

import com.welrarix.bmdp.core.IEmptyObject;
import com.welrarix.bmdp.core.pojo.common.BaseBo;

import java.io.Serializable;

public class ExcelListDetail extends BaseBo implements IEmptyObject,Serializable {
	
	private String sheetName;
	private String kpi_zhName;
	private String kpi_name;
	private String kpi_value;
	private String groupName;
	private String ggroupName;

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	/**
	 * The accessors keep the underscore field names, as in getKpi_zhName, so bean introspection
	 * yields the property names kpi_zhName, kpi_name and kpi_value; renaming a field without its
	 * accessors changes the mapped name.
	 */
	public String getKpi_zhName() {
		return kpi_zhName;
	}

	public void setKpi_zhName(String kpi_zhName) {
		this.kpi_zhName = kpi_zhName;
	}

	public String getKpi_name() {
		return kpi_name;
	}

	public void setKpi_name(String kpi_name) {
		this.kpi_name = kpi_name;
	}

	public String getKpi_value() {
		return kpi_value;
	}

	public void setKpi_value(String kpi_value) {
		this.kpi_value = kpi_value;
	}

	

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGgroupName() {
		return ggroupName;
	}

	public void setGgroupName(String ggroupName) {
		this.ggroupName = ggroupName;
	}


}
