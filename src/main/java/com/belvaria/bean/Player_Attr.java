/*
 * Holds one player's identifying and name fields as plain strings, with one getter and one setter
 * per field and no logic between them. Each field starts null and stays null until its setter
 * runs. Nothing checks that player_name agrees with the first, middle and last name parts, so each
 * part is stored on its own.
 */
package com.belvaria.bean;

public class Player_Attr {
String id;
String game_player_id;
/**
 * The order value is kept as a String, so callers that sort by it must parse it first; compared as
 * text, "10" comes before "2".
 */
String order;
String player_first_name;
String player_initials;
String player_last_name;
String player_middle_name;
String player_name;
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getGame_player_id() {
	return game_player_id;
}
public void setGame_player_id(String game_player_id) {
	this.game_player_id = game_player_id;
}
public String getOrder() {
	return order;
}
public void setOrder(String order) {
	this.order = order;
}
public String getPlayer_first_name() {
	return player_first_name;
}
public void setPlayer_first_name(String player_first_name) {
	this.player_first_name = player_first_name;
}
public String getPlayer_initials() {
	return player_initials;
}
public void setPlayer_initials(String player_initials) {
	this.player_initials = player_initials;
}
public String getPlayer_last_name() {
	return player_last_name;
}
public void setPlayer_last_name(String player_last_name) {
	this.player_last_name = player_last_name;
}
public String getPlayer_middle_name() {
	return player_middle_name;
}
public void setPlayer_middle_name(String player_middle_name) {
	this.player_middle_name = player_middle_name;
}
public String getPlayer_name() {
	return player_name;
}
public void setPlayer_name(String player_name) {
	this.player_name = player_name;
}


}
