/*
 * Empty class with no members; it defines nothing to call.
 */
package com.belvaria.app.util;

public class Utils {
}
