/*
 * Carries one timeline comment and its author's profile data as flat string fields, with a plain
 * getter and setter for each field. Nothing is computed or checked: each value comes back exactly
 * as stored, null until set. The class is Serializable with a fixed version id.
 */
package com.belvaria.bean;

import java.io.Serializable;

public class TimeLine_Comment implements Serializable {

	/**
	 * Fields are package-private, so other classes in com.belvaria.bean can read or write them
	 * directly without the accessors.
	 */
	String about_me;
	String contact_number;
	String country_id;
	String created_date;
	String email;
	String first_name;
	String id;
	String image_path;
	String last_change_date;
	String last_name;
	String lid;
	String location;
	String parent_id;
	/**
	 * Stored and serialized like every other field, so any serialized copy of a comment carries
	 * this value too.
	 */
	String password;
	String post;
	String post_id;
	String postago;
	String profession;
	String profile_cover_picture;
	String profile_picture;
	String status;
	String user_id;
	String user_name;
	String user_type;
	String video_path;
	/**
	 * Kept at 1L; if it changes, streams written with the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Static accessor for the version id; it does not depend on any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Getters apply no defaults, so a field that was never filled comes back as null rather than
	 * an empty string.
	 */
	public String getAbout_me() {
		return about_me;
	}

	public String getContact_number() {
		return contact_number;
	}

	public String getCountry_id() {
		return country_id;
	}

	public String getCreated_date() {
		return created_date;
	}

	public String getEmail() {
		return email;
	}

	public String getFirst_name() {
		return first_name;
	}

	public String getId() {
		return id;
	}

	public String getImage_path() {
		return image_path;
	}

	public String getLast_change_date() {
		return last_change_date;
	}

	public String getLast_name() {
		return last_name;
	}

	public String getLid() {
		return lid;
	}

	public String getLocation() {
		return location;
	}

	public String getParent_id() {
		return parent_id;
	}

	public String getPassword() {
		return password;
	}

	public String getPost() {
		return post;
	}

	public String getPost_id() {
		return post_id;
	}

	public String getPostago() {
		return postago;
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

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_type() {
		return user_type;
	}

	public String getVideo_path() {
		return video_path;
	}

	/**
	 * Setters store the argument as given, with no trimming or validation; null and empty strings
	 * are both kept.
	 */
	public void setAbout_me(String about_me) {
		this.about_me = about_me;
	}

	public void setContact_number(String contact_number) {
		this.contact_number = contact_number;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	public void setLast_change_date(String last_change_date) {
		this.last_change_date = last_change_date;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public void setPost_id(String post_id) {
		this.post_id = post_id;
	}

	public void setPostago(String postago) {
		this.postago = postago;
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

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public void setVideo_path(String video_path) {
		this.video_path = video_path;
	}

}
