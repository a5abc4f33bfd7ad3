/*
 * Serializable holder for one int, proc_type, which stays 0 until set and is taken by the
 * alarm-init queries.
 */
package com.welrarix.bmdp.local.service.po.alarm;

import java.io.Serializable;

public class InitRequest implements Serializable {
	private int proc_type;

	public int getProc_type() {
		return proc_type;
	}

	public void setProc_type(int proc_type) {
		this.proc_type = proc_type;
	}
	
}
