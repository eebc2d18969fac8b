/*
 * Wraps a single ScorePrediction under data; it is null until setData is called.
 */
package com.belvaria.bean;

public class ScorePredictionList 
{
ScorePrediction data;

public ScorePrediction getData() {
	return data;
}

public void setData(ScorePrediction data) {
	this.data = data;
}
}
