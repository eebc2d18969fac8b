/*
 * Wraps a private list of Squad under data. It is reachable only through its accessors, which
 * share the list reference.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Squad_List 
{
private ArrayList<Squad> data;

public ArrayList<Squad> getData() {
	return data;
}

public void setData(ArrayList<Squad> data) {
	this.data = data;
}
}
