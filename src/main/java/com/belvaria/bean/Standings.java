/*
 * Holds a list of Groups under group, stored and returned by reference.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Standings {
	
	ArrayList<Groups> group;

	public ArrayList<Groups> getGroup() {
		return group;
	}

	public void setGroup(ArrayList<Groups> group) {
		this.group = group;
	}

}
