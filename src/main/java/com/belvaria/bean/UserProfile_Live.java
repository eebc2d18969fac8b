/*
 * Holds one user's profile as plain fields: accuracy and points figures, identity and contact
 * details, picture paths, follower counts and flags, favourite competitions, players and teams,
 * and a nested User_Country. Every scalar is kept as a String exactly as set, with no parsing,
 * validation or defaults, so a field that was never set reads back as null. Each getter returns
 * the stored reference and each setter replaces it, and no rule links one field to another.
 * Implementing Serializable lets a profile be written with ObjectOutputStream together with the
 * objects it references.
 */
package com.belvaria.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserProfile_Live implements Serializable{

@SuppressWarnings("unused")
private static final long serialVersionUID = 1L;

/**
 * The accuracy, points and pulse figures are Strings, so a caller doing arithmetic must parse
 * them; Integer.parseInt("120") gives 120, while null or "" throws NumberFormatException.
 */
String user_id;
String xpect_accuracy;
String score_accuracy;
String win_accuracy;
String cent_accuracy;
String tot_points;
String global_pulse;

/**
 * id and user_id are separate fields; nothing here copies one into the other, so each must be set
 * on its own.
 */
String id;
String user_name;
String first_name;
String last_name;
String password;
String about_me ;
String profession ;
String contact_number;
String country_id;
String email;
String user_type;
String profile_picture;
String globalRanking;
String localRanking ;
String profile_cover_picture;
/**
 * The three favourites lists are held by reference: the setters store the list they receive and
 * the getters hand back that same list, so adding to a returned list changes this profile. When a
 * profile is serialized, the elements of these lists are written too, so their types must be
 * serializable or writeObject throws NotSerializableException.
 */
ArrayList<Favorite_Leagues> fav_competition;
/**
 * fav_player is public, so it can be read or replaced directly as well as through getFav_player
 * and setFav_player, and both routes see the same reference.
 */
public ArrayList<Player_Bean> fav_player;
ArrayList<Favorite_Team> fav_team;
String lid;
String status;
/**
 * The field is named Country with a capital C; setCountry assigns it without this because the
 * parameter name country differs in case.
 */
User_Country Country;
String followers;
String following;
String image_posted;
String video_posted;
/**
 * isFollowing and isFollower are Strings, not booleans, so how their values are compared is left
 * to the caller.
 */
String isFollowing;
String isFollower;



public String getUser_id() {
	return user_id;
}
public void setUser_id(String user_id) {
	this.user_id = user_id;
}
public String getXpect_accuracy() {
	return xpect_accuracy;
}
public void setXpect_accuracy(String xpect_accuracy) {
	this.xpect_accuracy = xpect_accuracy;
}
public String getScore_accuracy() {
	return score_accuracy;
}
public void setScore_accuracy(String score_accuracy) {
	this.score_accuracy = score_accuracy;
}
public String getWin_accuracy() {
	return win_accuracy;
}
public void setWin_accuracy(String win_accuracy) {
	this.win_accuracy = win_accuracy;
}
public String getCent_accuracy() {
	return cent_accuracy;
}
public void setCent_accuracy(String cent_accuracy) {
	this.cent_accuracy = cent_accuracy;
}
public String getGlobal_pulse() {
	return global_pulse;
}
public void setGlobal_pulse(String global_pulse) {
	this.global_pulse = global_pulse;
}
public String getTot_points() {
	return tot_points;
}
public void setTot_points(String tot_points) {
	this.tot_points = tot_points;
}
public String getAbout_me() {
	return about_me;
}
public ArrayList<Player_Bean> getFav_player() {
	return fav_player;
}
public void setFav_player(ArrayList<Player_Bean> fav_player) {
	this.fav_player = fav_player;
}

public String getContact_number() {
	return contact_number;
}
public User_Country getCountry() {
	return Country;
}
public String getCountry_id() {
	return country_id;
}
public String getEmail() {
	return email;
}
public ArrayList<Favorite_Leagues> getFav_competition() {
	return fav_competition;
}
public ArrayList<Favorite_Team> getFav_team() {
	return fav_team;
}
public String getFirst_name() {
	return first_name;
}
public String getFollowers() {
	return followers;
}
public String getFollowing() {
	return following;
}
public String getGlobalRanking() {
	return globalRanking;
}
public String getId() {
	return id;
}
public String getImage_posted() {
	return image_posted;
}
public String getIsFollower() {
	return isFollower;
}
public String getIsFollowing() {
	return isFollowing;
}
public String getLast_name() {
	return last_name;
}
public String getLid() {
	return lid;
}
public String getLocalRanking() {
	return localRanking;
}
public String getPassword() {
	return password;
}
public String getProfession() {
	return profession;
}
public String getProfile_cover_picture() {
	return profile_cover_picture;
}
public String getProfile_picture() {
	return profile_picture;
}
public String getStatus() {
	return status;
}
public String getUser_name() {
	return user_name;
}
public String getUser_type() {
	return user_type;
}
public String getVideo_posted() {
	return video_posted;
}
public void setAbout_me(String about_me) {
	this.about_me = about_me;
}
public void setContact_number(String contact_number) {
	this.contact_number = contact_number;
}
public void setCountry(User_Country country) {
	Country = country;
}
public void setCountry_id(String country_id) {
	this.country_id = country_id;
}
public void setEmail(String email) {
	this.email = email;
}
public void setFav_competition(
		ArrayList<Favorite_Leagues> fav_competition) {
	this.fav_competition = fav_competition;
}
public void setFav_team(ArrayList<Favorite_Team> fav_team) {
	this.fav_team = fav_team;
}
public void setFirst_name(String first_name) {
	this.first_name = first_name;
}
public void setFollowers(String followers) {
	this.followers = followers;
}
public void setFollowing(String following) {
	this.following = following;
}
public void setGlobalRanking(String globalRanking) {
	this.globalRanking = globalRanking;
}
public void setId(String id) {
	this.id = id;
}
public void setImage_posted(String image_posted) {
	this.image_posted = image_posted;
}
public void setIsFollower(String isFollower) {
	this.isFollower = isFollower;
}
public void setIsFollowing(String isFollowing) {
	this.isFollowing = isFollowing;
}
public void setLast_name(String last_name) {
	this.last_name = last_name;
}
public void setLid(String lid) {
	this.lid = lid;
}
public void setLocalRanking(String localRanking) {
	this.localRanking = localRanking;
}
public void setPassword(String password) {
	this.password = password;
}
public void setProfession(String profession) {
	this.profession = profession;
}
public void setProfile_cover_picture(String profile_cover_picture) {
	this.profile_cover_picture = profile_cover_picture;
}
public void setProfile_picture(String profile_picture) {
	this.profile_picture = profile_picture;
}
public void setStatus(String status) {
	this.status = status;
}
public void setUser_name(String user_name) {
	this.user_name = user_name;
}
public void setUser_type(String user_type) {
	this.user_type = user_type;
}
public void setVideo_posted(String video_posted) {
	this.video_posted = video_posted;
}
}
