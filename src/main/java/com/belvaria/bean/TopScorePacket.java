/*
 * Holds a private, serializable list of TopStats; getStats returns the very list setStats stored,
 * null until set.
 */
package com.belvaria.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopScorePacket implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<TopStats> stats;

	public ArrayList<TopStats> getStats() {
		return stats;
	}

	public void setStats(ArrayList<TopStats> stats) {
		this.stats = stats;
	}

}
