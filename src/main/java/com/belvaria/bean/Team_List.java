/*
 * Holds a Team_Ino_Bean list; the getter returns the very list the setter stored.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Team_List {

	ArrayList<Team_Ino_Bean> data;

	public ArrayList<Team_Ino_Bean> getData() {
		return data;
	}

	public void setData(ArrayList<Team_Ino_Bean> data) {
		this.data = data;
	}
}
