/*
 * Wraps a list of Match_Detail under data; setData keeps the passed list itself, not a copy.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Match_Details {
	ArrayList<Match_Detail> data;

	public ArrayList<Match_Detail> getData() {
		return data;
	}

	public void setData(ArrayList<Match_Detail> data) {
		this.data = data;
	}
}
