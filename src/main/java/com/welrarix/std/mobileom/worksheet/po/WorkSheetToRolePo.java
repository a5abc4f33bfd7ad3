package com.welrarix.std.mobileom.worksheet.po;

/**
 * A node of the role/department pickers: a dept, user, role, subrole or area (neType) with its
 * id, name, parent id and whether it is picked.
 */
public class WorkSheetToRolePo {
	private String neId;
	private String neName;
	private String neType;
	private String parentId;
	private boolean checked;

	public String getNeId() {
		return neId;
	}

	public void setNeId(String neId) {
		this.neId = neId;
	}

	public String getNeName() {
		return neName;
	}

	public void setNeName(String neName) {
		this.neName = neName;
	}

	public String getNeType() {
		return neType;
	}

	public void setNeType(String neType) {
		this.neType = neType;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
