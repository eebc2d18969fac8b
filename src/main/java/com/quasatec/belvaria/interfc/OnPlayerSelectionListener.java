/*
 * Callback that takes a list of ComposerNew items and returns a list of the same type.
 */
package com.quasatec.belvaria.interfc;

import com.belvaria.bean.ComposerNew;

import java.util.ArrayList;

public interface OnPlayerSelectionListener {
	public ArrayList<ComposerNew> selectedPlayers(ArrayList<ComposerNew> selectedPlayers);
}
