/*
 * Carries two String properties, strLeague and strDate, stored as given with no date parsing; both
 * start as null.
 */
package com.belvaria.bean;

public class Header {

	String strLeague;
	String strDate;

	public String getStrLeague() {
		return strLeague;
	}

	public void setStrLeague(String strLeague) {
		this.strLeague = strLeague;
	}

	public String getStrDate() {
		return strDate;
	}

	public void setStrDate(String strDate) {
		this.strDate = strDate;
	}

}
