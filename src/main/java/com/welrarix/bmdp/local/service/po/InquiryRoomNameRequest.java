/*
 * Serializable holder for the ne_name and ne_type strings that ILocalServer's InquiryRoomName
 * takes; both stay null until set.
 */
package com.welrarix.bmdp.local.service.po;

import java.io.Serializable;

public class InquiryRoomNameRequest implements Serializable {
	/**
	 * Both fields are package-private, so classes in this package can read them without the
	 * getters.
	 */
	String ne_name;
	String ne_type;
	public String getNe_name() {
		return ne_name;
	}
	public void setNe_name(String ne_name) {
		this.ne_name = ne_name;
	}
	public String getNe_type() {
		return ne_type;
	}
	public void setNe_type(String ne_type) {
		this.ne_type = ne_type;
	}
	
}
