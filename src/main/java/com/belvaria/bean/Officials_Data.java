/*
 * Holds one Officials_D_Attr in a package-access field with no accessors.
 */
package com.belvaria.bean;

public class Officials_Data {
	
	Officials_D_Attr attributes;
	
}
