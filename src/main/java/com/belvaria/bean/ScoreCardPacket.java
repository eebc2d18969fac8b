/*
 * Wraps a list of ScoreCard under data; the list is stored by reference and is null until set.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class ScoreCardPacket 
{
ArrayList<ScoreCard> data;

public ArrayList<ScoreCard> getData() {
	return data;
}

public void setData(ArrayList<ScoreCard> data) {
	this.data = data;
}
}
