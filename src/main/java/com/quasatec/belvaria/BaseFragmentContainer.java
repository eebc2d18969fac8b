/*
 * Hosts a single fragment, chosen by the int extra under Constants.TAG from
 * BaseFragmentSingltonClass, in R.id.container, and gives it arguments built from the intent
 * according to the "comingFrom" extra. The fragment goes onto the back stack, and the activity
 * finishes once that stack is empty. Back presses go first to the fragment registered through
 * setSelectedFragment, which must be set before the first press. Score updates arriving through
 * ScoreUpdateInterface are forwarded to the live score fragment captured when it attaches.
 */
package com.quasatec.belvaria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.quasatec.belvaria.customview.BaseFragmentSingltonClass;
import com.quasatec.belvaria.fragment.BaseFragment;
import com.quasatec.belvaria.fragment.FragmentMatchDetails_Live_Score;
import com.quasatec.belvaria.fragment.HomeFragment;
import com.quasatec.belvaria.interfc.HostActivityInterface;
import com.quasatec.belvaria.interfc.ScoreUpdateInterface;
import com.belvaria.bean.ChildViewLeague;
import com.belvaria.bean.Squad;
import com.belvaria.ui.utils.Constants;

public class BaseFragmentContainer extends FragmentActivity implements
		ScoreUpdateInterface, HostActivityInterface {
	Fragment fragment;
	FragmentTransaction transaction;
	FragmentManager manager;
	BaseFragmentSingltonClass singltonClass;
	private BaseFragment selectedFragment;
	 private boolean isWarnedToClose = false;
	boolean isHomePage;
	ChildViewLeague cnew=null;
	FragmentMatchDetails_Live_Score liveScoreFragment;
	Squad squad;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_container);
		Intent in = getIntent();
	    // The starting intent must carry extras, because every value below is read from this
	    // bundle without a check.
	    Bundle b = in.getExtras();
		Bundle other = new Bundle();
		String strPostId = b.getString("post_id");
		String struserprofileid = b.getString("fplayer_id");
		squad=(Squad)b.getSerializable("player_id");
		String strComingFrom = b.getString("comingFrom");
		String topscorePID = b.getString("toppid_id");
		String friends = b.getString("user_id");
		cnew=(ChildViewLeague) b.getSerializable("teamDetails");
		int TAG = b.getInt(Constants.TAG);
		String TEAMID=b.getString("teamid");
		Log.e("BaseFragmentClass", "Team id is "+TEAMID);
		// Arguments are set on the instance the singleton returns for this tag, so a tag with no
		// matching fragment leaves nothing to configure.
		fragment = BaseFragmentSingltonClass.getInstance().getFragment(TAG);
		// The checks are separate ifs compared ignoring case, and the values differ from each
		// other, so at most one branch runs. For example "f" matches "F" and sends
		// Constants.FIXTURE plus teamDetails. An unknown non-empty value sets no arguments here.
		if (strComingFrom != null && !strComingFrom.equalsIgnoreCase("")) {
			if (strComingFrom.equalsIgnoreCase("timeline")) {
				other.putString("postid", strPostId);
				fragment.setArguments(other);
			}
			if (strComingFrom.equalsIgnoreCase("TeamDetails")) {
				other.putSerializable("playerid", squad);
				fragment.setArguments(other);
			}
			if (strComingFrom.equalsIgnoreCase("userprofile")) {
				other.putString("proplayer_id", struserprofileid);
				other.putString("userpro","userprofilefrag");
				fragment.setArguments(other);
			}
			if(strComingFrom.equalsIgnoreCase("F"))
			{
				other.putString("comingFrom", Constants.FIXTURE);
				other.putSerializable("teamDetails", cnew);
				fragment.setArguments(other);
			}
			if(strComingFrom.equalsIgnoreCase("R"))
			{
				other.putString("comingFrom", Constants.RESULT);
				other.putSerializable("teamDetails", cnew);
				fragment.setArguments(other);
			}
			if(strComingFrom.equalsIgnoreCase("L"))
			{
				other.putString("comingFrom", Constants.LIVE);
				other.putSerializable("teamDetails", cnew);
				fragment.setArguments(other);
			}
			if(strComingFrom.equalsIgnoreCase("live_score"))
			{
				other.putSerializable("teamDetails", cnew);
				// This branch forwards the whole incoming bundle rather than the one built just
				// above.
				fragment.setArguments(b);
			}
			if(strComingFrom.equalsIgnoreCase("friends"))
			{
				other.putString("user_id", friends);
				other.putString("comingFrom", "friend");
				fragment.setArguments(other);
			}
			if(strComingFrom.equalsIgnoreCase("topscorer"))
			{
				other.putString("p_id", topscorePID);
				other.putString("comeFrom","topscore");
				fragment.setArguments(other);
			}
			if(strComingFrom.equalsIgnoreCase("userprofile_Team"))
			{
				fragment.setArguments(b);
			}
		}
		else
		{
			// A missing or empty comingFrom forwards every extra unchanged.
			fragment.setArguments(b);
		}
		manager = getSupportFragmentManager();
		transaction = manager.beginTransaction();
		transaction.replace(R.id.container, fragment);
		// With this entry as the only one on the back stack, popping it drops the count to zero,
		// which the listener below turns into finish().
		transaction.addToBackStack(null);
		transaction.commit();
		// Popping the last fragment closes the container, back to the screen that opened it.
		manager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				if (manager.getBackStackEntryCount() == 0) finish();
			}
		});
	}

	@Override
	public void addMultipleFragments(BaseFragment[] fragments) {

	}

	@Override
	public void setSelectedFragment(BaseFragment selectedFragment) {
		this.selectedFragment = selectedFragment;
		// The check uses instanceof, so subclasses of HomeFragment also count as the home page.
		if (selectedFragment instanceof HomeFragment) {
			isHomePage = true;
		} else {
			isHomePage = false;
		}
	}

	
	@Override
	public void onAttachFragment(Fragment f) { 
		super.onAttachFragment(f);
		// Exact class equality is used here, so a subclass of FragmentMatchDetails_Live_Score is
		// not captured.
		if (f.getClass().equals(FragmentMatchDetails_Live_Score.class)) {
			liveScoreFragment = (FragmentMatchDetails_Live_Score) f;
		}
	}
	@Override
	public void scoreUpdate(ChildViewLeague leage, Fragment f) {
		// A non-null f must be a FragmentMatchDetails_Live_Score or the cast throws. If f is the
		// same instance as liveScoreFragment, that fragment is refreshed twice.
		if(f!=null)
		{
			Log.e("I am in score update", "--->");
			((FragmentMatchDetails_Live_Score)f).refershScore(leage);
		}
		
		if (liveScoreFragment != null) {
			Log.e("I am in score update", "--->");
			liveScoreFragment.refershScore(leage);
		}
	}

	@Override
	public void addFragment(BaseFragment fragment, boolean withAnimation) {

	}

	@Override
	public void onBackPressed() {
		// The fragment returns true when it has consumed the press; otherwise the activity handles
		// it.
		if (!selectedFragment.onBackPressed()) {
			// selected fragment did not consume the back press event.
			handleBackPressInThisActivity();
		}
	}


	private void handleBackPressInThisActivity() {

		// Both branches end the activity, so isWarnedToClose does not change the outcome.
		if (isWarnedToClose) {
			this.finish();
		} else {
			finish();
		}

	}

	    private void clearBackStack() {
	        FragmentManager fragmentManager = getSupportFragmentManager();
	        // popBackStackImmediate runs synchronously, so the count drops on each pass. Reaching
	        // zero also triggers finish() through the listener set in onCreate.
	        while (fragmentManager.getBackStackEntryCount() != 0) {
	            fragmentManager.popBackStackImmediate();
	        }
	    }
		@Override
		public void popBackStack() {
			 FragmentManager fragmentManager = getSupportFragmentManager();
			 // Popping the only remaining entry closes the activity through the back-stack
			 // listener.
			 fragmentManager.popBackStackImmediate();
		}
		@Override
		public void popBackStackTillTag(String tagName) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			// With POP_BACK_STACK_INCLUSIVE, the entry named tagName is removed together with
			// everything above it. If no entry has that name, nothing is popped.
			fragmentManager.popBackStackImmediate(tagName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			
		}

}
