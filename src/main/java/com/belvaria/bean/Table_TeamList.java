/*
 * Wraps a list of Table_Bean rows under data, shared by reference with callers.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Table_TeamList 
{
ArrayList<Table_Bean> data;

public ArrayList<Table_Bean> getData() {
	return data;
}

public void setData(ArrayList<Table_Bean> data) {
	this.data = data;
}
}
