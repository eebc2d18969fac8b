/*
 * Holds the strings for one timeline entry (user name, short name, profile picture, timeline image
 * and timestamp) plus an int isSelected that starts at 8. The fields are filled either by the
 * five-argument constructor or by one setter at a time.
 */
package com.belvaria.bean;

import java.io.Serializable;

public class Timeline implements Serializable {

	/**
	 * Leaves all five strings null; isSelected still starts at 8 from its initializer.
	 */
	public Timeline() {

	}

	/**
	 * Assigns the five strings in parameter order; field initializers run first, so isSelected is
	 * already 8 here.
	 */
	public Timeline(String strUserName, String strShortName,
			String strProfilePic, String strTimelineImage, String strTimestamp) {
		

		this.strUserName = strUserName;
		this.strShortName = strShortName;
		this.strProfilePic = strProfilePic;
		this.strTimelineImage = strTimelineImage;
		this.strTimestamp = strTimestamp;
	}

	private static final long serialVersionUID = 1L;
	String strUserName;
	String strShortName;
	String strProfilePic;
	String strTimelineImage;
	String strTimestamp;
	int isSelected = 8;

	public int getIsSelected() {
		return isSelected;
	}

	public String getStrProfilePic() {
		return strProfilePic;
	}

	public String getStrShortName() {
		return strShortName;
	}

	public String getStrTimelineImage() {
		return strTimelineImage;
	}

	public String getStrTimestamp() {
		return strTimestamp;
	}

	public String getStrUserName() {
		return strUserName;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public void setStrProfilePic(String strProfilePic) {
		this.strProfilePic = strProfilePic;
	}

	public void setStrShortName(String strShortName) {
		this.strShortName = strShortName;
	}

	public void setStrTimelineImage(String strTimelineImage) {
		this.strTimelineImage = strTimelineImage;
	}

	public void setStrTimestamp(String strTimestamp) {
		this.strTimestamp = strTimestamp;
	}

	public void setStrUserName(String strUserName) {
		this.strUserName = strUserName;
	}

}
