/*
 * Wraps one Extra_attributes under attributes, which is null until setAttributes is called.
 */
package com.belvaria.bean;

public class Extras_Data {

	Extra_attributes attributes;

	public Extra_attributes getAttributes() {
		return attributes;
	}

	public void setAttributes(Extra_attributes attributes) {
		this.attributes = attributes;
	}

}
