/*
 * Callback that receives a ChildViewLeague bean along with a support-library Fragment.
 */
package com.quasatec.belvaria.interfc;

import android.support.v4.app.Fragment;

import com.belvaria.bean.ChildViewLeague;

public interface ScoreUpdateInterface {
	public void scoreUpdate(ChildViewLeague bean,Fragment fragment);
}
