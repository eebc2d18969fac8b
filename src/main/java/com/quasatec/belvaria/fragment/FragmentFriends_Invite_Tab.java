/*
 * Shows a fixed list of six names in the invite list: onCreateView inflates the layout and finds
 * the list view, and onActivityCreated binds a FriendsInvite_Adapter over the UserName array.
 */
package com.quasatec.belvaria.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quasatec.belvaria.R;
import com.quasatec.belvaria.adapter.FriendsInvite_Adapter;

public class FragmentFriends_Invite_Tab extends BaseFragment {
    FriendsInvite_Adapter adapter;
    View view;
    ListView list;
    String[] UserName = {"Lior", "Set", "Rohit Sharma", "Kiran Vale", "Tavish", "Virat"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.friends_invite_tab, container, false);
        list = (ListView) view.findViewById(R.id.friends_invitelistView);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter takes getActivity() as its context, which is set by the time
        // onActivityCreated runs.
        adapter = new FriendsInvite_Adapter(getActivity(), UserName);
        list.setAdapter(adapter);
    }


    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
