/*
 * Holds a list of Teams_Standings rows, exposed only through getTeams.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Groups {
	ArrayList<Teams_Standings> teams;

	public ArrayList<Teams_Standings> getTeams() {
		return teams;
	}
}
