/*
 * Wraps a list of User_freinds under the field user; the getter returns the same list the setter
 * stored.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class User_Friends_List {

	ArrayList<User_freinds> user;

	public ArrayList<User_freinds> getUser() {
		return user;
	}

	public void setUser(ArrayList<User_freinds> user) {
		this.user = user;
	}

}
