/*
 * Holds a list of ScorePredictionBean entries under range. The list is stored and returned by
 * reference.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class ScorePrediction 
{
ArrayList<ScorePredictionBean> range;

public ArrayList<ScorePredictionBean> getRange() {
	return range;
}

public void setRange(ArrayList<ScorePredictionBean> range) {
	this.range = range;
}

}
