/*
 * Wraps a single Area_Master under data, which is null until set.
 */
package com.belvaria.bean;

public class DataModel {
	Area_Master data;

	public Area_Master getData() {
		return data;
	}

	public void setData(Area_Master data) {
		this.data = data;
	}

}
