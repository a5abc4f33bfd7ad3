package com.welrarix.std.mobileom.util.po;

/**
 * One entry of the local dictionary (table mobile_eoms_dict): id, name and parent id.
 */
public class Dictionary {
	private String dictId;
	private String dictName;
	private String parentId;

	public String getDictId() {
		return dictId;
	}

	public void setDictId(String dictId) {
		this.dictId = dictId;
	}

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String dictName) {
		this.dictName = dictName;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
