/*
 * Holds a list of Area entries, read only through getArea.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Area_Master {
	ArrayList<Area> area;

	public ArrayList<Area> getArea() {
		return area;
	}
}
