/*
 * Serializable record of one player as strings: person and team ids, name, two image fields, club
 * name, type and position. It has getters only, so the values are set inside the package or by
 * subclasses such as Squad.
 */
package com.belvaria.bean;

import java.io.Serializable;

public class Player_Bean implements Serializable {
	String person_id;
	String name;
	String player_image;
	String logo_image;
	String team_id;
	String club_name;
	String type;
	String position;

	public String getPerson_id() {
		return person_id;
	}
	public String getName() {
		return name;
	}
	public String getPlayer_image() {
		return player_image;
	}
	public String getLogo_image() {
		return logo_image;
	}
	public String getTeam_id() {
		return team_id;
	}
	public String getClub_name() {
		return club_name;
	}
	public String getType() {
		return type;
	}
	public String getPosition() {
		return position;
	}
}
