/*
 * Wraps a list of BestXpecters under stats as one Serializable packet; serialising it also
 * requires every element to be serializable.
 */
package com.belvaria.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BestExpectorsPacket implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<BestXpecters> stats;

	public ArrayList<BestXpecters> getStats() {
		return stats;
	}

	public void setStats(ArrayList<BestXpecters> stats) {
		this.stats = stats;
	}
}
