/*
 * Holds three strings, value, over_num and type, each with only a getter.
 */
package com.belvaria.bean;

public class Commentry {
	String value;
	String over_num;
	String type;

	public String getValue() {
		return value;
	}
	public String getOver_num() {
		return over_num;
	}
	public String getType() {
		return type;
	}
}
