/*
 * Feeds a FragmentPagerAdapter with eight pages, each a SampleFragment built for its own index,
 * and page titles taken from the array passed to the constructor. getPageTitle indexes that array
 * directly, so it needs at least eight entries.
 */
package com.quasatec.belvaria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quasatec.belvaria.fragment.SampleFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter{

	/**
	 * The page count is fixed and does not depend on the length of titles.
	 */
	final int PAGE_COUNT = 8;
	private String titles[];
	
	public ViewPagerAdapter(FragmentManager fm,String titles[]) {
		super(fm);
		this.titles=titles;
	}

	@Override
	public Fragment getItem(int position) {

		SampleFragment mSf = null;

		// Every case from 0 to 7 makes the same call; any other position leaves mSf null.
		switch (position) {
		case 0:
			mSf = SampleFragment.newInstance(position);

			break;

		case 1:
			mSf = SampleFragment.newInstance(position);
			break;

		case 2:
			mSf = SampleFragment.newInstance(position);
			break;

		case 3:
			mSf = SampleFragment.newInstance(position);
			break;

		case 4:
			mSf = SampleFragment.newInstance(position);
			break;

		case 5:
			mSf = SampleFragment.newInstance(position);
			break;
		case 6:
			mSf = SampleFragment.newInstance(position);
			break;

		case 7:
			mSf = SampleFragment.newInstance(position);
			break;
		}

		return mSf;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// A titles array shorter than the position throws ArrayIndexOutOfBoundsException.
		return titles[position];
	}


	@Override
	public int getCount() {

		return PAGE_COUNT;


	}



}
