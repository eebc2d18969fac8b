/*
 * Wraps a list of CountryArea records under data; the list is stored and returned by reference.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class CountryList {

	ArrayList<CountryArea> data;

	public ArrayList<CountryArea> getData() {
		return data;
	}

	public void setData(ArrayList<CountryArea> data) {
		this.data = data;
	}

}
