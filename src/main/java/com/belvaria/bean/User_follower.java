/*
 * User_freinds plus an isBlock string, with a getter and a setter.
 */
package com.belvaria.bean;

public class User_follower extends User_freinds {
	String isBlock;

	public String getIsBlock() {
		return isBlock;
	}
	public void setIsBlock(String isBlock) {
		this.isBlock = isBlock;
	}
}
