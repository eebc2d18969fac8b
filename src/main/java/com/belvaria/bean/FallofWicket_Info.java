/*
 * Wraps one FallofWicket_Attribute under attributes, which is null until setAttributes is called.
 */
package com.belvaria.bean;

public class FallofWicket_Info  {
	FallofWicket_Attribute attributes;

	public FallofWicket_Attribute getAttributes() {
		return attributes;
	}

	public void setAttributes(FallofWicket_Attribute attributes) {
		this.attributes = attributes;
	}
}
