/*
 * Holds a list of lists of Commentry under data, kept by reference exactly as given.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Commentry_Packet {
	ArrayList<ArrayList<Commentry>> data;

	public ArrayList<ArrayList<Commentry>> getData() {
		return data;
	}

	public void setData(ArrayList<ArrayList<Commentry>> data) {
		this.data = data;
	}

}
