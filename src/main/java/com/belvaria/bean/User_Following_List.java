/*
 * Wraps a single UserBeanFollowers under the field user, held by reference with no checks.
 */
package com.belvaria.bean;

public class User_Following_List {
	UserBeanFollowers user;

	public UserBeanFollowers getUser() {
		return user;
	}

	public void setUser(UserBeanFollowers user) {
		this.user = user;
	}

	

}
