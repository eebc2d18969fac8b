/*
 * Pairs one SessionAttr with a list of Sesion_Players. Both are stored by reference, and the list
 * field, named player, can hold many entries.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Session_Data 
{
SessionAttr attributes; 
ArrayList<Sesion_Players> player;

public SessionAttr getAttributes() {
	return attributes;
}

public void setAttributes(SessionAttr attributes) {
	this.attributes = attributes;
}

public ArrayList<Sesion_Players> getPlayer() {
	return player;
}

public void setPlayer(ArrayList<Sesion_Players> player) {
	this.player = player;
}

}
