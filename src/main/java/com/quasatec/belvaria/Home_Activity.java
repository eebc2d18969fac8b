/*
 * Sets up the drawer toggle on the action bar. It then either sends a user with no stored user_id
 * to MainActivitySocial or, on a fresh start, shows HomeFragment. Drawer clicks replace the
 * fragment in screen_default_container; every screen except home goes on the back stack, and
 * Settings opens as an activity of its own. The fragment that last started (BaseFragment.onStart
 * calls setSelectedFragment) gets back presses first, and the default handling runs only when that
 * fragment declines.
 */
package com.quasatec.belvaria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import com.belvaria.app.util.DrawerMenu;
import com.quasatec.belvaria.fragment.BaseFragment;
import com.quasatec.belvaria.fragment.FragmentFriends;
import com.quasatec.belvaria.fragment.FragmentLeaderbord;
import com.quasatec.belvaria.fragment.FragmentMatchDetails_SportLanding;
import com.quasatec.belvaria.fragment.FragmentMyFavoirite;
import com.quasatec.belvaria.fragment.FragmentSettings;
import com.quasatec.belvaria.fragment.HomeFragment;
import com.quasatec.belvaria.interfc.HostActivityInterface;
import com.quasatec.belvaria.interfc.OnItemClickListener;

/**
 * The hub every sign-in ends in: the navigation drawer and the screen_default_container that
 * the drawer's screens are shown in.
 */
public class Home_Activity extends ActionBarActivity implements HostActivityInterface, OnItemClickListener {
	private BaseFragment selectedFragment;
	DrawerLayout drawer;
	/**
	 * The toggle is shared by onCreate, onPostCreate and onOptionsItemSelected; it links the
	 * action bar's home button to the drawer.
	 */
	ActionBarDrawerToggle toggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		toggle = new ActionBarDrawerToggle(this, drawer, R.string.app_name, R.string.app_name);
		// As the drawer listener, the toggle animates the home icon while the drawer slides.
		drawer.setDrawerListener(toggle);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// With no signed-in user (a changed password or a closed account clears it) this leads to
		// the sign-in landing, as Splashscreen does.
		if (getSharedPreferences("MyPreference", MODE_PRIVATE).getString("user_id", "").equals("")) {
			// finish() keeps back from returning to this empty hub after the sign-in landing
			// opens.
			startActivity(new Intent(this, MainActivitySocial.class));
			finish();
		} else if (savedInstanceState == null)
			onItemClicked(null, DrawerMenu.HOME);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after state is restored, so the icon matches a drawer that was reopened by the
		// restore.
		toggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes home-button presses to open or close the drawer; every other item
		// falls through.
		return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	/** A drawer row was clicked; the position is a DrawerMenu value. */
	@Override
	public void onItemClicked(View view, int position) {
		drawer.closeDrawers();
		switch (position) {
		case DrawerMenu.HOME:
			// Popping inclusively with a null name empties the whole back stack, so home becomes
			// the bottom screen and back from it leaves the activity.
			getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			addFragment(new HomeFragment(), false);
			break;
		case DrawerMenu.TIMELINE:
			addFragment(new FragmentMyFavoirite(), true);
			break;
		case DrawerMenu.FRIENDS:
			addFragment(new FragmentFriends(), true);
			break;
		case DrawerMenu.LEADERBOARD:
			addFragment(new FragmentLeaderbord(), true);
			break;
		case DrawerMenu.SPORTS:
			addFragment(new FragmentMatchDetails_SportLanding(), true);
			break;
		case DrawerMenu.SETTINGS:
			// Settings is started as an activity, so it is not placed in the container and the
			// fragment back stack is left unchanged.
			startActivity(new Intent(this, FragmentSettings.class));
			break;
		}
	}

	@Override
	public void addFragment(BaseFragment fragment, boolean addToBackStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// replace removes whatever fragment the container holds. The tag comes from getTagText and
		// can be null, as with FragmentFriends.
		transaction.replace(R.id.screen_default_container, fragment, fragment.getTagText());
		if (addToBackStack)
			transaction.addToBackStack(fragment.getTagText());
		// commit() schedules the transaction, which is applied on a later pass of the main thread.
		transaction.commit();
	}

	@Override
	public void addMultipleFragments(BaseFragment[] fragments) {

	}

	@Override
	public void setSelectedFragment(BaseFragment selectedFragment) {
		// Called from BaseFragment.onStart, so the most recently started fragment wins.
		this.selectedFragment = selectedFragment;
	}

	@Override
	public void onBackPressed() {
		// The order matters: an open drawer closes first, then the selected fragment may consume
		// the press, and only then does the activity pop its back stack or finish.
		if (drawer.isDrawerOpen(Gravity.START))
			drawer.closeDrawers();
		else if (selectedFragment == null || !selectedFragment.onBackPressed())
			super.onBackPressed();
	}

	@Override
	public void popBackStack() {
		// An immediate pop runs pending transactions synchronously, before this method returns.
		getSupportFragmentManager().popBackStackImmediate();
	}

	@Override
	public void popBackStackTillTag(String tagName) {
		// Pops entries down to and including the one named. A name that matches no entry pops
		// nothing.
		getSupportFragmentManager().popBackStackImmediate(tagName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
}
