package com.chinamobile.gz.mobileom.wos.po;

/**
 * One column of a statistics column chart: its label and its value (a rate in percent).
 */
public class ColumnChartData {
	private String label;
	private double value;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
