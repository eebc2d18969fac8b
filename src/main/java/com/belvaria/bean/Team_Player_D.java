/*
 * Wraps one Player_Attr field, with no accessors or constructors of its own.
 */
package com.belvaria.bean;

public class Team_Player_D {

	Player_Attr attributes;

}
