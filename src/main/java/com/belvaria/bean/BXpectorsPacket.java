/*
 * Wraps a list of BXpectors under data, so the whole packet can be passed around as one
 * Serializable object.
 */
package com.belvaria.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BXpectorsPacket implements Serializable {
	private static final long serialVersionUID = 1L;

	private ArrayList<BXpectors> data;

	public ArrayList<BXpectors> getData() {
		return data;
	}

	public void setData(ArrayList<BXpectors> data) {
		this.data = data;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
