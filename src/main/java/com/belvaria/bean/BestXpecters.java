/*
 * Adds nothing to TopStats; the same data under another type.
 */
package com.belvaria.bean;

public class BestXpecters extends TopStats {
}
