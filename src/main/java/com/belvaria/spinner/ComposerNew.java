/*
 * Adds nothing to the bean ComposerNew; lets spinner code use the simple name.
 */
package com.belvaria.spinner;

public class ComposerNew extends com.belvaria.bean.ComposerNew {
}
