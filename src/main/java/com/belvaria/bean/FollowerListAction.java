/*
 * Pairs a follower list and an unfollower list of User_follower. Each setter keeps the passed list
 * itself, not a copy, so later changes by the caller show through the getters; both are null until
 * set.
 */
package com.belvaria.bean;

import java.util.ArrayList;

public class FollowerListAction {
	ArrayList<User_follower> followers;
	ArrayList<User_follower> unfollowers;
	public ArrayList<User_follower> getFollowers() {
		return followers;
	}
	public ArrayList<User_follower> getUnfollowers() {
		return unfollowers;
	}
	public void setFollowers(ArrayList<User_follower> followers) {
		this.followers = followers;
	}
	public void setUnfollowers(ArrayList<User_follower> unfollowers) {
		this.unfollowers = unfollowers;
	}
}
