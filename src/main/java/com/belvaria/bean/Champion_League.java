/*
 * Pairs a country name and an int id with an in-memory android Bitmap flag, through plain getters
 * and setters.
 */
package com.belvaria.bean;

import android.graphics.Bitmap;

public class Champion_League {
	Bitmap country_Flag;
	String country_Name;
	/**
	 * id is a primitive int, so it reads 0 rather than null until it is set.
	 */
	int id;

	public Bitmap getCountry_Flag() {
		return country_Flag;
	}

	public String getCountry_Name() {
		return country_Name;
	}

	public int getId() {
		return id;
	}

	public void setCountry_Flag(Bitmap country_Flag) {
		this.country_Flag = country_Flag;
	}

	public void setCountry_Name(String country_Name) {
		this.country_Name = country_Name;
	}

	public void setId(int id) {
		this.id = id;
	}

}
