/*
 * Pairs one XpectsScore record with min_points_score and totalcoins as Strings; the accessors only
 * store and return values, and nothing relates min_points_score to the record's own points.
 */
package com.belvaria.bean;

public class XpectsScoreData {
	XpectsScore data;
	String min_points_score;
	String totalcoins;
	
	
	public String getTotalcoins() {
		return totalcoins;
	}
	public void setTotalcoins(String totalcoins) {
		this.totalcoins = totalcoins;
	}
	public String getMin_points_score() {
		return min_points_score;
	}
	public void setMin_points_score(String min_points_score) {
		this.min_points_score = min_points_score;
	}
	public XpectsScore getData() {
		return data;
	}
	public void setData(XpectsScore data) {
		this.data = data;
	}
}
