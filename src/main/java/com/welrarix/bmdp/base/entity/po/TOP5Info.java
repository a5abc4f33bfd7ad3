/*
 * Serializable row holding a time, an ne name, an index value and a rank, with plain accessors.
 */
package com.welrarix.bmdp.base.entity.po;

import java.io.Serializable;

/**
 * TOP指标网元类
 */
public class TOP5Info implements Serializable {
	
	private String time;
	
	private String neName;
	
	/**
	 * Kept as a String, so comparing values numerically needs parsing first.
	 */
	private String indexValue;
	
	/**
	 * Primitive int defaulting to 0; nothing here assigns or checks it.
	 */
	private int rank;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getNeName() {
		return neName;
	}

	public void setNeName(String neName) {
		this.neName = neName;
	}

	public String getIndexValue() {
		return indexValue;
	}

	public void setIndexValue(String indexValue) {
		this.indexValue = indexValue;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
	
	
}
