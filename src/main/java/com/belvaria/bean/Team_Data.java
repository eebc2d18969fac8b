/*
 * Adds nothing to Team_Ino_Bean; the same data under another type.
 */
package com.belvaria.bean;

public class Team_Data extends Team_Ino_Bean {
}
