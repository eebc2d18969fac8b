/*
 * Pairs one XpectCentury record with min_points_cent and totalcoins as Strings; each accessor only
 * stores or returns the value, so unset fields read as null.
 */
package com.belvaria.bean;

public class XpectCenturyData {
	
	XpectCentury data;
	String min_points_cent;
	
	String totalcoins;
	
	
	public String getTotalcoins() {
		return totalcoins;
	}
	public void setTotalcoins(String totalcoins) {
		this.totalcoins = totalcoins;
	}
	public String getMin_points_cent() {
		return min_points_cent;
	}
	public void setMin_points_cent(String min_points_cent) {
		this.min_points_cent = min_points_cent;
	}
	public XpectCentury getData() {
		return data;
	}
	public void setData(XpectCentury data) {
		this.data = data;
	}

}
