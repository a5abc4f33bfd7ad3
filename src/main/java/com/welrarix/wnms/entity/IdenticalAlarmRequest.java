/*
 * Carries the label and creation time for a same-source alarm query, plus the validColList
 * inherited from GenericEntity.
 */
package com.welrarix.wnms.entity;

import com.welrarix.wnms.entity.base.GenericEntity;

/**
 * @Description: 同源告警请求数据entity
 */
public class IdenticalAlarmRequest extends GenericEntity {
	private String neLabel;

	private String createTime;

	public String getNeLabel() {
		return neLabel;
	}

	public void setNeLabel(String neLabel) {
		this.neLabel = neLabel;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
