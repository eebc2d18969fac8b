/*
 * Click listener that chooses a screen by the comingFrom string given at construction and calls
 * that screen class's static activityContext.getPositionForView with the clicked view's parent,
 * plus either an image value or an adapter. The constructors store a fragment reference, but
 * onClick never uses it; it always goes through the static field of the matching class, which must
 * be set before a click.
 */
package com.quasatec.belvaria.interfc;

import android.view.View;

import com.quasatec.belvaria.adapter.Freinds_adapter;
import com.quasatec.belvaria.fragment.FragmentFollowers;
import com.quasatec.belvaria.fragment.FragmentFollowing;
import com.quasatec.belvaria.fragment.FragmentFriendSuggesion_Tab;

public class mOnTitleClickListener implements
        View.OnClickListener {
    private int Imagefollower;
    private int Imagefollowing;
    String strComingFrom;
    Freinds_adapter ad;
    FragmentFollowers follower_List;
    FragmentFollowing following_List;
    FragmentFriendSuggesion_Tab friends;

    public mOnTitleClickListener(String comingFrom,
                                 FragmentFollowers activityContext,
                                 int image) {
        this.follower_List = activityContext;
        Imagefollower = image;
        strComingFrom = comingFrom;

    }

    public mOnTitleClickListener(String comingFrom,
                                 FragmentFollowing activityContext,
                                 int image) {
        this.following_List = activityContext;
        this.Imagefollowing = image;
        strComingFrom = comingFrom;
    }

    public mOnTitleClickListener(String comingFrom,
                                 FragmentFriendSuggesion_Tab activityContext,
                                 Freinds_adapter ad
                                 ) {
        this.friends = activityContext;
        strComingFrom = comingFrom;
        this.ad=ad;
    }
    /**
     * Forces the "follow" route, so clicks go to FragmentFollowers with this image value.
     */
    public mOnTitleClickListener( int imag) {
        Imagefollower = imag;
        strComingFrom = "follow";
    }
    @Override
    public void onClick(View v) {

        // "follow" goes to FragmentFollowers with Imagefollower; "following" and "unfollow" both
        // go to FragmentFollowing with Imagefollowing, which stays 0 unless the FragmentFollowing
        // constructor set it; any other string goes to FragmentFriendSuggesion_Tab with the
        // adapter. strComingFrom must not be null, since equals is called on it.
        if (strComingFrom.equals("follow")) {

            FragmentFollowers.activityContext.getPositionForView((View) v.getParent(),
                    Imagefollower);


        } else if (strComingFrom.equals("following")) {
            FragmentFollowing.activityContext.getPositionForView((View)v.getParent(), Imagefollowing);
        }
        else if (strComingFrom.equals("unfollow")) {
            FragmentFollowing.activityContext.getPositionForView((View)v.getParent(), Imagefollowing);
        }
        else {

            FragmentFriendSuggesion_Tab.activityContext.getPositionForView((View) v.getParent(),
                    ad);



        }



    }
}
