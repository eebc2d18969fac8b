/*
 * Carries one timeline post as flat string fields, its list of TimeLine_Comment objects, and two
 * selection markers that only their own accessors read or write. Every accessor just reads or
 * writes its field, so the object holds whatever the caller put in, null until set. The exceptions
 * are isSelected, which starts at 8, and selected, which starts false. Because the class is
 * Serializable, the comments list and its elements are written along with the post.
 */
package com.belvaria.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TimeLine_Post implements Serializable {

	String about_me;
	/**
	 * Held by reference: setComments keeps the caller's list and getComments hands back the same
	 * list, so edits made through either are seen by both.
	 */
	ArrayList<TimeLine_Comment> comments;
	String contact_number;
	String country_id;
	String created_date;
	String email;
	String first_name;
	String id;
	String image_path;
	String isFollower;
	String last_change_date;
	String last_name;
	String lid;
	/**
	 * Values such as like, reply, repost, seen and share are strings; any arithmetic or boolean
	 * test on them needs parsing by the caller first.
	 */
	String like;
	String location;
	String parent_id;
	String password;
	String post;
	String post_id;
	String postago;
	String profession;
	String profile_cover_picture;
	String profile_picture;
	String reply;
	String repost;
	String seen;
	
	/**
	 * Kept at 1L, so serialized posts stay readable as long as the class shape stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Static accessor for the version id, independent of any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Starts at 8 instead of the int default 0, so a fresh post reports 8 from getIsSelected until
	 * setIsSelected runs; it is independent of the boolean selected below.
	 */
	int isSelected = 8;

	/**
	 * The only private field here; it defaults to false and is read by isSelected() and written by
	 * setSelected(), neither of which touches the int isSelected.
	 */
	private boolean selected;

	String share;
	String status;
	String title;
	String user_id;
	String user_name;
	String user_type;
	String video_path;
	String you_like;
	String you_reminder;
	String you_reply;
	String you_share;

	public String getAbout_me() {
		return about_me;
	}

	public ArrayList<TimeLine_Comment> getComments() {
		return comments;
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

	public String getIsFollower() {
		return isFollower;
	}

	/**
	 * Reads the int field; the similarly named isSelected() method reads the boolean instead, so
	 * callers must read the same one they set.
	 */
	public int getIsSelected() {
		return isSelected;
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

	public String getLike() {
		return like;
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

	public String getReply() {
		return reply;
	}

	public String getRepost() {
		return repost;
	}

	public String getSeen() {
		return seen;
	}

	public String getShare() {
		return share;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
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

	public String getYou_like() {
		return you_like;
	}

	public String getYou_reminder() {
		return you_reminder;
	}

	public String getYou_reply() {
		return you_reply;
	}

	public String getYou_share() {
		return you_share;
	}

	/**
	 * Returns the boolean selected, not the int isSelected field, despite the method name.
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * String setters store arguments as given, keeping null and empty strings alike.
	 */
	public void setAbout_me(String about_me) {
		this.about_me = about_me;
	}

	/**
	 * Stores the list itself rather than a copy; passing null leaves getComments returning null.
	 */
	public void setComments(ArrayList<TimeLine_Comment> comments) {
		this.comments = comments;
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

	public void setIsFollower(String isFollower) {
		this.isFollower = isFollower;
	}

	/**
	 * Accepts any int with no range check; the 8 set at construction is simply overwritten.
	 */
	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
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

	public void setLike(String like) {
		this.like = like;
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

	public void setReply(String reply) {
		this.reply = reply;
	}

	public void setRepost(String repost) {
		this.repost = repost;
	}

	public void setSeen(String seen) {
		this.seen = seen;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setShare(String share) {
		this.share = share;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public void setYou_like(String you_like) {
		this.you_like = you_like;
	}

	public void setYou_reminder(String you_reminder) {
		this.you_reminder = you_reminder;
	}

	public void setYou_reply(String you_reply) {
		this.you_reply = you_reply;
	}

	public void setYou_share(String you_share) {
		this.you_share = you_share;
	}

}
