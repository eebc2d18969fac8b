/*
 * Holds a UserProfile_Live list; the getter returns what the setter stored, null until set.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class UserProfileDetails {
	
	ArrayList<UserProfile_Live> user;

	public ArrayList<UserProfile_Live> getUser() {
		return user;
	}

	public void setUser(ArrayList<UserProfile_Live> user) {
		this.user = user;
	}

}
