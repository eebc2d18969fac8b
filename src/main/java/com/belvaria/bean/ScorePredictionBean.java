/*
 * Describes one score band with an id, minimum runs, maximum runs and a range label, all as
 * strings.
 */
package com.belvaria.bean;

public class ScorePredictionBean
{
String id;
/**
 * min_runs and max_runs are not checked against each other or against score_range. Any numeric use
 * needs parsing and validation by the caller.
 */
String min_runs;
String max_runs;
String score_range;

public String getId() {
	return id;
}

public void setId(String id) {
	this.id = id;
}

public String getMin_runs() {
	return min_runs;
}

public void setMin_runs(String min_runs) {
	this.min_runs = min_runs;
}

public String getMax_runs() {
	return max_runs;
}

public void setMax_runs(String max_runs) {
	this.max_runs = max_runs;
}

public String getScore_range() {
	return score_range;
}

public void setScore_range(String score_range) {
	this.score_range = score_range;
}
}
