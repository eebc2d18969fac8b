/*
 * Pairs a founded string with a Player_Bean squad list; each getter returns exactly what its
 * setter stored, null until set.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Team_Squad {
	String founded;
	ArrayList<Player_Bean> squad;

	public String getFounded() {
		return founded;
	}

	public ArrayList<Player_Bean> getSquad() {
		return squad;
	}

	public void setFounded(String founded) {
		this.founded = founded;
	}

	public void setSquad(ArrayList<Player_Bean> squad) {
		this.squad = squad;
	}
}
