/*
 * Wraps a list of User_follower under the field follower; the setter stores the given list and the
 * getter returns that same reference.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class User_Follower_List {
	

    ArrayList<User_follower> follower;

	public ArrayList<User_follower> getFollower() {
		return follower;
	}

	public void setFollower(ArrayList<User_follower> follower) {
		this.follower = follower;
	}
    
    
}
