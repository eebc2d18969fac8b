/*
 * Wraps a list of Innings_Data. setInnings keeps the given list reference rather than a copy.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class ScoreCard 
{
ArrayList<Innings_Data> innings;

public ArrayList<Innings_Data> getInnings() {
	return innings;
}

public void setInnings(ArrayList<Innings_Data> innings) {
	this.innings = innings;
}
}
