/*
 * UserProfile_Live with one more field, global_rank, read through a getter.
 */
package com.belvaria.bean;

public class BXpectors extends UserProfile_Live {
	String global_rank;

	public String getGlobal_rank() {
		return global_rank;
	}
}
