/*
 * Wraps a single TimeLine_Post behind a plain getter and setter.
 */
package com.belvaria.bean;

public class TimeLinePostDetail {
	
	TimeLine_Post post;

	public TimeLine_Post getPost() {
		return post;
	}

	public void setPost(TimeLine_Post post) {
		this.post = post;
	}
	
	

}
