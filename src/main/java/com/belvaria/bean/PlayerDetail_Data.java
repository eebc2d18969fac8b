/*
 * Wraps a Team_Data_Player list in field Team, exposed as property team through getTeam and
 * setTeam.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class PlayerDetail_Data {
	
	ArrayList<Team_Data_Player> Team;

	public ArrayList<Team_Data_Player> getTeam() {
		return Team;
	}

	public void setTeam(ArrayList<Team_Data_Player> team) {
		Team = team;
	}
	
	
}
