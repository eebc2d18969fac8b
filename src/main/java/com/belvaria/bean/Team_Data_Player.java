/*
 * Pairs a Team_Player_Attr with a list of Team_Player_D entries, both held by reference.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Team_Data_Player 
{
Team_Player_Attr attributes;
ArrayList<Team_Player_D> Player;
public Team_Player_Attr getAttributes() {
	return attributes;
}
public void setAttributes(Team_Player_Attr attributes) {
	this.attributes = attributes;
}
public ArrayList<Team_Player_D> getPlayer() {
	return Player;
}
public void setPlayer(ArrayList<Team_Player_D> player) {
	// The field is named Player and the parameter player, which Java treats as different names, so
	// this writes the field without needing this. If the two names were made identical, the line
	// would assign the parameter to itself.
	Player = player;
}

}
