/*
 * Wraps one Session_player_attr under attributes, held by reference and null until set.
 */
package com.belvaria.bean;

public class Sesion_Players
{
Session_player_attr attributes;

public Session_player_attr getAttributes() {
	return attributes;
}

public void setAttributes(Session_player_attr attributes) {
	this.attributes = attributes;
}
}
