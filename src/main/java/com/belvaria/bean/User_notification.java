/*
 * TimeLine_Comment plus a type string, read through getType.
 */
package com.belvaria.bean;

public class User_notification extends TimeLine_Comment {
	String type;

	public String getType() {
		return type;
	}
}
