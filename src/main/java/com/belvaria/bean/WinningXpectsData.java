/*
 * Pairs one WinXpects record with min_points_win, mybalpoints and totalcoins, all as Strings. Its
 * totalcoins is a separate field from the one inside WinXpects, so the two can differ, and nothing
 * here copies one to the other.
 */
package com.belvaria.bean;

public class WinningXpectsData {
	WinXpects data;
	String min_points_win;
	String mybalpoints;
	String totalcoins;
	
	
	public String getTotalcoins() {
		return totalcoins;
	}
	public void setTotalcoins(String totalcoins) {
		this.totalcoins = totalcoins;
	}
	public String getMin_points_win() {
		return min_points_win;
	}
	public void setMin_points_win(String min_points_win) {
		this.min_points_win = min_points_win;
	}
	public String getMybalpoints() {
		return mybalpoints;
	}
	public void setMybalpoints(String mybalpoints) {
		this.mybalpoints = mybalpoints;
	}
	public WinXpects getData() {
		return data;
	}
	public void setData(WinXpects data) {
		this.data = data;
	}



}
