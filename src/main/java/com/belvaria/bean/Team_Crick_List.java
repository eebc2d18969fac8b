/*
 * Wraps a private list of Team_Data under data, handed out by reference through its accessors.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Team_Crick_List 
{
private ArrayList<Team_Data> data;

public ArrayList<Team_Data> getData() {
	return data;
}

public void setData(ArrayList<Team_Data> data) {
	this.data = data;
}
}
