/*
 * Fills one list row per bowler with name, runs conceded, wickets, overs, maidens and an economy
 * rate worked out from the runs and overs strings. getView inflates bowling_live_stat once, keeps
 * its text views in a ViewHolder stored as the view's tag, and reuses that holder for recycled
 * rows. Row colors alternate by position.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.R;
import com.belvaria.bean.Bowlers_Data;
import com.belvaria.ui.utils.Helper;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class BollingLiveAdapter extends BaseAdapter {
    private Context activity;
    private ArrayList< Bowlers_Data > data;
    /**
     * Static, so each new adapter replaces the inflater shared by all instances.
     */
    private static LayoutInflater inflater=null;
    public Resources res;
    int i=0;
    ImageView img_user;
    ImageLoader imageLoader = VolleyHandler.getImageLoader();
    public BollingLiveAdapter(Context activit, ArrayList< Bowlers_Data >  s_info) {
    	activity = activit;
        data=s_info;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   
    }
    public int getCount() {
        return data.size()<=0?0:data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds the bowler at this position into a new or recycled row and returns it; the economy is
     * the only value computed here.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        Bowlers_Data stats= (Bowlers_Data) getItem(position);        
       
        ViewHolder hold=null;
        if(convertView==null)
        {
       	 vi = inflater.inflate(R.layout.bowling_live_stat, null);
       	 hold= new ViewHolder();
       	 hold.txt_boller = (TextView)vi.findViewById(R.id.txt_boller);
       	 hold.txt_bowler_eco = (TextView)vi.findViewById(R.id.txt_bowler_eco);
       	 hold.txt_bowler_runs = (TextView)vi.findViewById(R.id.txt_bowler_runs);
       	 hold.txt_bowler_wkt = (TextView)vi.findViewById(R.id.txt_bowler_wkt);
       	 hold.txt_over_all = (TextView)vi.findViewById(R.id.txt_over_all);
       	 hold.txt_over_maiden = (TextView)vi.findViewById(R.id.txt_over_maiden);
      
         vi.setTag(hold);
        }
        else
        {
       	 hold = (ViewHolder)vi.getTag();
        }
        if( ( position % 2 ) == 1 ) {
        	// Set on every call since a recycled row keeps its old color: odd positions are grey,
        	// even ones white.
        	vi.setBackgroundColor(Color.parseColor("#ededed"));
        }
        else {
        	vi.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        hold.txt_boller.setText(stats.getPlayer_name());
        hold.txt_bowler_runs.setText(stats.getRuns_conceded());
        
        
        // economy as runs per over, to two decimals; cleared first so a recycled view does not
        // keep the previous bowler's rate
        hold.txt_bowler_eco.setText("");
        // Both strings must be non-empty before any parsing; an empty one leaves the rate blank.
        if(!stats.getRuns_conceded().isEmpty() && !stats.getOvers_bowled().isEmpty())
        {
        	// The runs must parse as a whole number. The overs are read as overs and balls, so
        	// 17 runs in 2.1 overs shows 7.85.
        	int runs = new Integer(stats.getRuns_conceded());
        	float overs = Helper.oversToDecimal(stats.getOvers_bowled());
        	// The rate is shown only when runs and overs are both above zero, which also keeps
        	// the divisor from being zero.
        	if(runs>0 && overs> 0){
        // A bowler who has conceded no runs shows a blank rather than 0.00, because runs must be
        // above zero: 0 runs in 3 overs leaves the field empty.
        hold.txt_bowler_eco.setText(String.format("%.02f", runs / overs)) ;
        	}
        }
        // The remaining stats are shown as the raw strings from the bean, with no parsing.
        hold.txt_bowler_wkt.setText(stats.getWickets_taken());
        hold.txt_over_all.setText(stats.getOvers_bowled());
        hold.txt_over_maiden.setText(stats.getMaidens_bowled());
        
       
        
        return vi;
    }
    
    
    /**
     * Caches the row's text views so recycled rows skip the findViewById lookups.
     */
    public static class ViewHolder
    {
   	 TextView txt_boller, txt_bowler_eco, txt_bowler_runs, txt_over_all, txt_bowler_wkt , txt_over_maiden ;

    }
    
   
    
  
  
    

}
