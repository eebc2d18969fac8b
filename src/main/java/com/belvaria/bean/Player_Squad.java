/*
 * Pairs a founded value with a list of Player_Bean entries. setData stores the caller's list
 * reference, so later changes to that list show through getData.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class Player_Squad {
String founded;
ArrayList<Player_Bean> data;
public ArrayList<Player_Bean> getData() {
	return data;
}

public void setData(ArrayList<Player_Bean> data) {
	this.data = data;
}

public String getFounded() {
	return founded;
}

public void setFounded(String founded) {
	this.founded = founded;
}

}
