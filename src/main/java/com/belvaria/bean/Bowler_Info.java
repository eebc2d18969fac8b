/*
 * Wraps a single Bowler_Attribute under attributes, which is null until setAttributes is called.
 */
package com.belvaria.bean;

public class Bowler_Info {
	Bowler_Attribute attributes;

	public Bowler_Attribute getAttributes() {
		return attributes;
	}

	public void setAttributes(Bowler_Attribute attributes) {
		this.attributes = attributes;
	}

}
