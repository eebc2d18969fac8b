/*
 * Declares a single back-press callback that returns a boolean to its caller.
 */
package com.quasatec.belvaria.interfc;

public interface OnBackPressListener {

    boolean onBackPressed();

}
