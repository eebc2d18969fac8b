/*
 * Gathers a team's name, founded year, coach, two Bitmap logos and a list of Player_Bean entries.
 * Nothing here loads, decodes or scales the images. setPlayers keeps the caller's list, so adding
 * to that list after the call changes what getPlayers returns.
 */
package com.belvaria.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Team_Bean
{
String strTeamName;
String strFounded_year;
String strCoach;
Bitmap bitmap_Teamlogo;
Bitmap bitmap_countryLogo;
ArrayList<Player_Bean> players;

public Bitmap getBitmap_countryLogo() {
	return bitmap_countryLogo;
}

public void setBitmap_countryLogo(Bitmap bitmap_countryLogo) {
	this.bitmap_countryLogo = bitmap_countryLogo;
}

public Bitmap getBitmap_Teamlogo() {
	return bitmap_Teamlogo;
}

public void setBitmap_Teamlogo(Bitmap bitmap_Teamlogo) {
	this.bitmap_Teamlogo = bitmap_Teamlogo;
}

public ArrayList<Player_Bean> getPlayers() {
	return players;
}

public void setPlayers(ArrayList<Player_Bean> players) {
	this.players = players;
}

public String getStrTeamName() {
	return strTeamName;
}

public void setStrTeamName(String strTeamName) {
	this.strTeamName = strTeamName;
}

public String getStrFounded_year() {
	return strFounded_year;
}

public void setStrFounded_year(String strFounded_year) {
	this.strFounded_year = strFounded_year;
}

public String getStrCoach() {
	return strCoach;
}

public void setStrCoach(String strCoach) {
	this.strCoach = strCoach;
}

}
