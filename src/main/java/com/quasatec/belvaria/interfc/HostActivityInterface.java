/*
 * Declares the navigation a host activity offers to fragments: adding one or several
 * BaseFragments, marking the selected one, and popping the back stack fully or up to a tag.
 */
package com.quasatec.belvaria.interfc;

import com.quasatec.belvaria.fragment.BaseFragment;

public interface HostActivityInterface {
	public void addFragment(BaseFragment fragment, boolean addToBackStack);

	public void addMultipleFragments(BaseFragment[] fragments);


	public void setSelectedFragment(BaseFragment selectedFragment);

	public void popBackStackTillTag(String requestedTag);

	public void popBackStack();

}
