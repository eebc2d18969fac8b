/*
 * Shows four fixed rows, "Match1" to "Match4", each with its match label and two team images.
 * Every row takes its images from firstTeam and secondTeam at the same position, so both arrays
 * need at least four entries. getView inflates a fresh row on every call instead of reusing
 * convertView.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasatec.belvaria.R;

/***
 * Adapter
 */
public class FixtureCustomAdapter extends BaseAdapter
{
     Context context;
     int []firstTeam;
     int []secondTeam;
     LayoutInflater inflater;
     /**
      * The length of this array, 4, sets getCount.
      */
     String [] match={"Match1","Match2","Match3","Match4"};

    public FixtureCustomAdapter(Context ctx,int[] first_team,int []second_team)
    {
    context=ctx;
    firstTeam=first_team;
    secondTeam=second_team;
     inflater=(LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return match.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself (boxed as an Integer), not a data object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        View view= inflater.inflate(R.layout.fixtures_list_item, parent, false);
        TextView no_of_match=(TextView) view.findViewById(R.id.txtMatchCount);
        no_of_match.setText(match[position]);
        ImageView team1=(ImageView) view.findViewById(R.id.imgTeam1);
        ImageView team2=(ImageView)view.findViewById(R.id.imgTeam2);
        // Position 2, for example, shows firstTeam[2] and secondTeam[2] next to "Match3".
        team1.setImageResource(firstTeam[position]);
        team2.setImageResource(secondTeam[position]);

        return view;
    }
}
