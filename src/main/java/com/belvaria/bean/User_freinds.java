/*
 * Holds one friend entry: identity, email, type, pictures, country id, about text, favourite
 * teams, follower count and a follower flag, all as Strings except the team list. Alongside these
 * per-instance fields, the class owns one static list, selection, that every instance shares and
 * that the constructor creates on first use.
 */
package com.belvaria.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class User_freinds implements Serializable{

	String user_id;
	String email;
	String user_type;
	String profile_picture;
	public String getProfile_picture() {
		return profile_picture;
	}

	public void setProfile_picture(String profile_picture) {
		this.profile_picture = profile_picture;
	}

	String first_name;
	String last_name;
	String country_id;
	String profile_cover_picture;
	String about_me;
	ArrayList<Favorite_Team> fav_team;
	
	public String getFollowers() {
		return followers;
	}

	public void setFollowers(String followers) {
		this.followers = followers;
	}

	String followers;
	String isFollower;
	/**
	 * selection is static, so it belongs to the class rather than to any one friend: every
	 * instance reads and writes the same list, and Java serialization skips it, so it is not saved
	 * with an instance. For example, creating friend A makes an empty list; after adding "5" to it
	 * and then creating friend B, the list still shows ["5"].
	 */
	public static ArrayList<String> selection;


	

	/**
	 * @return the selection
	 */
	public static ArrayList<String> getSelection() {
		return selection;
	}

	/**
	 * @param sel the selection to set
	 */
	public static void setSelection(ArrayList<String> sel) {
		// Passing null clears the shared list reference; the next constructor call then makes a
		// fresh empty list.
		selection = sel;
	}

	public ArrayList<Favorite_Team> getFav_team() {
		return fav_team;
	}

	public void setFav_team(ArrayList<Favorite_Team> fav_team) {
		this.fav_team = fav_team;
	}

	public User_freinds() {
		// The shared list is made only while it is null, so a selection built earlier is kept when
		// another User_freinds is created.
		if (selection == null)
			selection = new ArrayList<String>();
		
	}
	public String getAbout_me() {
		return about_me;
	}

	public String getCountry_id() {
		return country_id;
	}

	public String getEmail() {
		return email;
	}

	public String getFirst_name() {
		return first_name;
	}

	public String getIsFollower() {
		return isFollower;
	}

	public String getLast_name() {
		return last_name;
	}

	public String getProfile_cover_picture() {
		return profile_cover_picture;
	}


	public String getUser_id() {
		return user_id;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setAbout_me(String about_me) {
		this.about_me = about_me;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public void setIsFollower(String isFollower) {
		this.isFollower = isFollower;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public void setProfile_cover_picture(String profile_cover_picture) {
		this.profile_cover_picture = profile_cover_picture;
	}


	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}


}
