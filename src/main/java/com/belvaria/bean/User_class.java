/*
 * Holds one record whose String fields cover a user's identity and pictures together with
 * message-style data such as subject, message, read status, video path and parent id. Each field
 * has a plain getter and setter that store and return the value unchanged, with no parsing or
 * validation, and unset fields read as null. The class is serializable with a fixed version id.
 */
package com.belvaria.bean;

import java.io.Serializable;

public class User_class implements Serializable {

	/**
	 * A fixed id of 1L keeps copies serialized earlier readable after compatible changes, such as
	 * adding a field, which then reads back as null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id and user_id are independent fields; setting one leaves the other untouched.
	 */
	String id;
	String user_id;
	String user_name;
	String email;
	String first_name;
	String last_name;
	String profile_picture;
	String profile_cover_picture;
	String type;
	String status;
	String created_date;
	String lastupdated;
	/**
	 * postago, duration and the date fields are kept as the Strings they are given; no time
	 * arithmetic or formatting happens here.
	 */
	String postago;
	String duration;
	String description;
	String message;
	/**
	 * The str-prefixed fields sit beside user_name, profile_picture, first_name and last_name but
	 * are separate storage. Nothing keeps strUserName in step with user_name, or strProfileImage
	 * with profile_picture, so a caller must set whichever pair its reader uses.
	 */
	String strUserName;
	String strProfileImage;
	String strUserId;
	String strCommentImage;
	String strFullName;
	String strVideoPath;
	String strMessageId;
	String read_status;
	String subject;
    /**
     * parent_id is stored as a String, with no link to any other record in this class.
     */
    String parent_id;
   
	
	public String getCreated_date() {
		return created_date;
	}

	/**
	 * The description and duration accessors have a lowercase letter after get and set, as in
	 * getdescription and setduration; callers and any name-based mapping must use those exact
	 * names.
	 */
	public String getdescription() {
		return description;
	}

	public String getduration() {
		return duration;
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

	public String getLast_name() {
		return last_name;
	}

	public String getLastupdated() {
		return lastupdated;
	}

	public String getMessage() {
		return message;
	}

	public String getParent_id() {
		return parent_id;
	}

	public String getPostago() {
		return postago;
	}

	public String getProfile_cover_picture() {
		return profile_cover_picture;
	}

	public String getProfile_picture() {
		return profile_picture;
	}

	public String getRead_status() {
		return read_status;
	}

	public String getStatus() {
		return status;
	}

	public String getStrCommentImage() {
		return strCommentImage;
	}

	public String getStrFullName() {
		return strFullName;
	}

	public String getStrMessageId() {
		return strMessageId;
	}

	public String getStrProfileImage() {
		return strProfileImage;
	}

	public String getStrUserId() {
		return strUserId;
	}

	public String getStrUserName() {
		return strUserName;
	}

	public String getStrVideoPath() {
		return strVideoPath;
	}

	public String getSubject() {
		return subject;
	}

	public String getType() {
		return type;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public void setdescription(String description) {
		this.description = description;
	}

	public void setduration(String duration) {
		this.duration = duration;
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

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public void setLastupdated(String lastupdated) {
		this.lastupdated = lastupdated;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public void setPostago(String postago) {
		this.postago = postago;
	}

	public void setProfile_cover_picture(String profile_cover_picture) {
		this.profile_cover_picture = profile_cover_picture;
	}

	public void setProfile_picture(String profile_picture) {
		this.profile_picture = profile_picture;
	}

	public void setRead_status(String read_status) {
		this.read_status = read_status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStrCommentImage(String strCommentImage) {
		this.strCommentImage = strCommentImage;
	}

	public void setStrFullName(String strFullName) {
		this.strFullName = strFullName;
	}

	public void setStrMessageId(String strMessageId) {
		this.strMessageId = strMessageId;
	}

	public void setStrProfileImage(String strProfileImage) {
		this.strProfileImage = strProfileImage;
	}

	public void setStrUserId(String strUserId) {
		this.strUserId = strUserId;
	}

	public void setStrUserName(String strUserName) {
		this.strUserName = strUserName;
	}

	public void setStrVideoPath(String strVideoPath) {
		this.strVideoPath = strVideoPath;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
