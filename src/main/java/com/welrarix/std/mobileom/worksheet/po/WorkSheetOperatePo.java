package com.welrarix.std.mobileom.worksheet.po;

import java.io.Serializable;

/**
 * One operation a sheet offers: its id (the number in the detail's operate type list) and the
 * label shown for it. Travels in bundles under "op".
 */
public class WorkSheetOperatePo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int operateId;
	private String operateName;

	public WorkSheetOperatePo(int operateId, String operateName) {
		this.operateId = operateId;
		this.operateName = operateName;
	}

	public int getOperateId() {
		return operateId;
	}

	public String getOperateName() {
		return operateName;
	}
}
