/*
 * Wraps a list of Result entries, read through getData.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Result_Packet {
	ArrayList<Result> data;

	public ArrayList<Result> getData() {
		return data;
	}
}
