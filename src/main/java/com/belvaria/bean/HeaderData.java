/*
 * Extends Header with a title string and a list of ChildViewLeague entries, each with a getter and
 * a setter.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class HeaderData extends Header {
	String strTitle;
	ArrayList<ChildViewLeague> leagues;

	public String getStrTitle() {
		return strTitle;
	}
	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}
	public ArrayList<ChildViewLeague> getLeagues() {
		return leagues;
	}
	public void setLeagues(ArrayList<ChildViewLeague> leagues) {
		this.leagues = leagues;
	}
}
