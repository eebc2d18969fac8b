/*
 * Wraps one Total_Attribute under the field name attributes, with a plain getter and setter.
 */
package com.belvaria.bean;

public class Total_Data {

	Total_Attribute attributes;

	public Total_Attribute getAttributes() {
		return attributes;
	}

	public void setAttributes(Total_Attribute attributes) {
		this.attributes = attributes;
	}

}
