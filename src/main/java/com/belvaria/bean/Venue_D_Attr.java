/*
 * Declares no fields or methods of its own.
 */
package com.belvaria.bean;

public class Venue_D_Attr {
}
