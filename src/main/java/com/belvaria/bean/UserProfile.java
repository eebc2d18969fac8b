/*
 * Holds a user's profile fields: names, email, password, auth key, contact number, images as byte
 * arrays or strings, and team and player choices. Most fields are public and also have accessors;
 * id is package-private and is set only through a constructor or setId. Four constructors cover an
 * empty profile, an id alone, and a name with image bytes, with or without an id.
 */
package com.belvaria.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserProfile implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Package-private, unlike most fields; it stays 0 unless a constructor or setId supplies it.
	 */
	int id;
	public String email;
	public String authKey;
	/**
	 * Byte arrays are held by reference: setters and getters pass the same array, so writes to it
	 * show through the profile.
	 */
	public byte[] profile_image;
	public String contact_no;
	public byte[] cover_image;
	public String first_name;
	public String last_name;
	public String password;
	public String profession;
	public String user_name;
	public String about_Me;
	public ArrayList<String> fanOf;
	public String myTeam;
	/**
	 * Has no accessor methods; it is reachable only as a public field.
	 */
	public byte[] imageByteArray;
	public String strProfilePic;
	/**
	 * Serializing the profile succeeds only if team and each element of players are null or
	 * serializable, since Java writes them along with the rest.
	 */
	public Team_Ino_Bean team;
	public ArrayList<ComposerNew> players;
	/**
	 * A separate int from the team object; nothing here keeps the two in step, and it is 0 until
	 * set.
	 */
	public int teamId;
	public String strSocialId;
	public String strLoginType;
	public String strProfileCoverPic;

	public String getStrProfileCoverPic() {
		return strProfileCoverPic;
	}

	public void setStrProfileCoverPic(String strProfileCoverPic) {
		this.strProfileCoverPic = strProfileCoverPic;
	}

	public String getStrLoginType() {
		return strLoginType;
	}

	public void setStrLoginType(String strLoginType) {
		this.strLoginType = strLoginType;
	}

	public String getStrSocialId() {
		return strSocialId;
	}

	public void setStrSocialId(String strSocialId) {
		this.strSocialId = strSocialId;
	}

	public String getStrProfilePic() {
		return strProfilePic;
	}

	public void setStrProfilePic(String strProfilePic) {
		this.strProfilePic = strProfilePic;
	}

	public Team_Ino_Bean getTeam() {
		return team;
	}

	public void setTeam(Team_Ino_Bean team) {
		this.team = team;
	}

	public ArrayList<ComposerNew> getPlayers() {
		return players;
	}

	public void setPlayers(ArrayList<ComposerNew> players) {
		this.players = players;
	}

	public ArrayList<String> getFanOf() {
		return fanOf;
	}

	public void setFanOf(ArrayList<String> fanOf) {
		this.fanOf = fanOf;
	}

	public String getMyTeam() {
		return myTeam;
	}

	public void setMyTeam(String myTeam) {
		this.myTeam = myTeam;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	public UserProfile() {

	}

	public UserProfile(int keyId) {
		this.id = keyId;		
	}

	/**
	 * Sets id, first name and profile image; every other field keeps its default, null or 0.
	 */
	public UserProfile(int keyId, String name, byte[] image) {
		this.id = keyId;
		this.first_name = name;
		this.profile_image = image;
	}

	/**
	 * Same as the three-argument form but leaves id at 0.
	 */
	public UserProfile(String name, byte[] image) {
		this.first_name = name;
		this.profile_image = image;
	}

	public String getAbout_Me() {
		return about_Me;
	}

	public String getAuthKey() {
		return authKey;
	}

	public String getContact_no() {
		return contact_no;
	}

	public byte[] getCover_image() {
		return cover_image;
	}

	public String getEmail() {
		return email;
	}

	public String getFirst_name() {
		return first_name;
	}

	public int getId() {
		return id;
	}

	public String getLast_name() {
		return last_name;
	}

	public String getPassword() {
		return password;
	}

	public String getProfession() {
		return profession;
	}

	public byte[] getProfile_image() {
		return profile_image;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setAbout_Me(String about_Me) {
		this.about_Me = about_Me;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public void setContact_no(String contact_no) {
		this.contact_no = contact_no;
	}

	public void setCover_image(byte[] cover_image) {
		this.cover_image = cover_image;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setProfile_image(byte[] profile_image) {
		this.profile_image = profile_image;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
