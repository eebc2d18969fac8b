/*
 * Wraps a list of Batsman_Info rows under batsman; the setter keeps the given list itself rather
 * than a copy.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Batsmen_Data {
	ArrayList<Batsman_Info> batsman;

	public ArrayList<Batsman_Info> getBatsman() {
		return batsman;
	}

	public void setBatsman(ArrayList<Batsman_Info> batsman) {
		this.batsman = batsman;
	}

}
