/*
 * Wraps a serializable list of TimeLine_Post objects; the getter returns the same list the setter
 * stored, null until set.
 */
package com.belvaria.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Timelines implements Serializable {

	public Timelines() {

	}

	private static final long serialVersionUID = 1L;
	ArrayList<TimeLine_Post> post;

	public ArrayList<TimeLine_Post> getPost() {
		return post;
	}

	public void setPost(ArrayList<TimeLine_Post> post) {
		this.post = post;
	}

}
