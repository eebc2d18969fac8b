/*
 * Serializable category, with its name and cat_id, and its list of TopStatsDetails entries, all
 * read through getters.
 */
package com.belvaria.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopStats implements Serializable {
	String category;
	String cat_id;
	ArrayList<TopStatsDetails> top;

	public String getCategory() {
		return category;
	}
	public String getCat_id() {
		return cat_id;
	}
	public ArrayList<TopStatsDetails> getTop() {
		return top;
	}
}
