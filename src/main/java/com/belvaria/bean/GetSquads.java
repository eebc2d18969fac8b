/*
 * Wraps one Team_Squad under a data property, null until setData is called.
 */
package com.belvaria.bean;

public class GetSquads {

	Team_Squad data;

	public Team_Squad getData() {
		return data;
	}

	public void setData(Team_Squad data) {
		this.data = data;
	}
}
