/*
 * Holds a table as a List of titles plus a two-dimensional String array of cells. The setters
 * store and the getters return the same references, so callers share those objects.
 */
package com.welrarix.bmdp.local.service.po.performance;

import java.io.Serializable;
import java.util.List;

public class PerformanceTable implements Serializable{
	/**
	 * Because this is a raw List, its element type goes unchecked, and nothing ties its size to
	 * the column count of tableContext.
	 */
	private List tableTitle;
	private String[][] tableContext;
	public List getTableTitle() {
		return tableTitle;
	}
	public void setTableTitle(List tableTitle) {
		this.tableTitle = tableTitle;
	}
	public String[][] getTableContext() {
		return tableContext;
	}
	public void setTableContext(String[][] tableContext) {
		this.tableContext = tableContext;
	}

}
