/*
 * Holds a list of User_follower entries; the getter returns the list the setter stored, null until
 * set.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class UserBeanFollowers {
	ArrayList<User_follower> follower;

	public ArrayList<User_follower> getFollower() {
		return follower;
	}

	public void setFollower(ArrayList<User_follower> follower) {
		this.follower = follower;
	}

}
