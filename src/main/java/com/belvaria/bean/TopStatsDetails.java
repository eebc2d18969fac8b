/*
 * Serializable entry of a TopStats list: a player's id, name, short name, score and image, all
 * strings read through getters.
 */
package com.belvaria.bean;

import java.io.Serializable;

public class TopStatsDetails implements Serializable {
	String player_id;
	String name;
	String short_name;
	String score;
	String player_image;

	public String getPlayer_id() {
		return player_id;
	}
	public String getName() {
		return name;
	}
	public String getShort_name() {
		return short_name;
	}
	public String getScore() {
		return score;
	}
	public String getPlayer_image() {
		return player_image;
	}
}
