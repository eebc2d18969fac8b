/*
 * Declares no fields or methods of its own.
 */
package com.belvaria.bean;

public class Team_Player_Attr {
}
