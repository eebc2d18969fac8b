/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.belvaria.bean;

public class Officials_D_Attr {
}
