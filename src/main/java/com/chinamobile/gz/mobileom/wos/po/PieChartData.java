package com.chinamobile.gz.mobileom.wos.po;

/**
 * One slice of a statistics pie chart: its label (name and share) and its count.
 */
public class PieChartData {
	private String label;
	private int value;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
