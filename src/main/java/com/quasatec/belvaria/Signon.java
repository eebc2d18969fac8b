/*
 * Hosts the signup screens in one full-screen activity. It reads the optional profile extras from
 * its intent, hands the whole extras bundle to a Signup_First fragment added under the tag
 * "players", and keeps that fragment as the first back stack entry. Team and player choices come
 * back through the two communication callbacks, which look that fragment up by its tag and forward
 * the data to it. Back presses close the activity once only that first entry is left.
 */
package com.quasatec.belvaria;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quasatec.belvaria.fragment.BaseFragment;
import com.quasatec.belvaria.fragment.FragmentPlayers;
import com.quasatec.belvaria.fragment.Fragment_SelectTeam;
import com.quasatec.belvaria.interfc.HostActivityInterface;
import com.belvaria.bean.ComposerNew;
import com.belvaria.bean.Team_Ino_Bean;

import java.util.ArrayList;

/**
 * This Activity is inherited from FragmentActivity used to replace all the
 * fragment on default container of this activity
 *
 * @see FragmentActivity
 */
public class Signon extends FragmentActivity implements FragmentPlayers.CommunicationChannel, Fragment_SelectTeam.CommunicationChannelTeam, HostActivityInterface {

    Toolbar screen_default_toolbar;
    com.belvaria.bean.UserProfile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
           // profile stays null when the extras carry no "profile" entry; comingFrom and
           // socialType are only logged here.
           profile = (com.belvaria.bean.UserProfile) bundle.getSerializable("profile");
                String strComingFrom = bundle.getString("comingFrom");
                String socialType=bundle.getString("socialType");
                Log.e("strComingFrom", "   ---->>>" + strComingFrom+"  ---->"+socialType);

        }


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.signon_default);

        screen_default_toolbar = (Toolbar) findViewById(R.id.screen_default_toolbar);
        screen_default_toolbar.setVisibility(View.GONE);
        Fragment main = new Signup_First();
        // The fragment receives the same extras bundle, which is null when the intent had none.
        main.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The "players" tag is what setTeam and setCommunication search for, so it has to match
        // the tag used there.
        transaction.replace(R.id.screen_default_container_signon, main,"players");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The back stack entry is the first screen's own: onBackPressed closes the activity
        // there instead of popping it and leaving the container empty.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // With only the first screen left, or nothing, the activity finishes rather than popping
        // to an empty container; deeper entries are popped normally.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1)
            finish();
        else
            super.onBackPressed();
    }

    @Override
    public void setTeam(Team_Ino_Bean myTeam) {
        // The lookup returns null if the fragment was never added or has been removed, and the
        // team is then dropped; the cast throws if a fragment of another type holds the tag.
        Signup_First recFragment = (Signup_First) getSupportFragmentManager().findFragmentByTag("players");
        if (recFragment != null) Log.e("Callback --> + ", " ----- >>> URI" + recFragment+recFragment.isResumed()+"is visisble"+recFragment.isVisible());
        if (recFragment != null) recFragment.isResumed();
        if (recFragment != null)
            recFragment.updateTeam(myTeam);
    }

    @Override
    public void setCommunication(ArrayList<ComposerNew> fav_Players) {
        // Same lookup as setTeam; the favourite players list reaches updatePlayers only when the
        // fragment exists.
        Signup_First recFragment = (Signup_First) getSupportFragmentManager().findFragmentByTag("players");
        if (recFragment != null) Log.e("Callback --> + ", " ----- >>> URI" + recFragment+recFragment.isResumed()+"is visisble"+recFragment.isVisible());
        if (recFragment != null) recFragment.isResumed();
        if (recFragment != null)
            recFragment.updatePlayers(fav_Players);

    }

    @Override
    public void setSelectedFragment(BaseFragment fragment) {

    }

    @Override
    public void addMultipleFragments(BaseFragment[] fragments) {

    }

    @Override
    public void addFragment(BaseFragment fragment, boolean withAnimation) {

    }

    @Override
    public void popBackStack() {

    }

    @Override
    public void popBackStackTillTag(String tag) {

    }
}
