/*
 * Fills one list row per batsman with name, balls faced, runs, sixes and fours, plus a strike rate
 * worked out from the runs and balls strings. The list view calls getCount and then getView for
 * each visible position. getView inflates the batting_team_score row once, keeps its text views in
 * a ViewHolder stored as the view's tag, and reuses that holder whenever the list hands back a
 * recycled row. Row colors alternate by position.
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
import com.belvaria.bean.Batsman_Info;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class BatttingLiveAdapter extends BaseAdapter {
    private Context activity;
    private ArrayList< Batsman_Info > data;
    /**
     * Static, so each new adapter that is built replaces the inflater every instance uses.
     */
    private static LayoutInflater inflater=null;
    public Resources res;
    int i=0;
    ImageView img_user;
    ImageLoader imageLoader = VolleyHandler.getImageLoader();
    public BatttingLiveAdapter(Context activit, ArrayList< Batsman_Info >  s_info) {
    	activity = activit;
        data=s_info;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   
    }
    public int getCount() {
        // Row count is the list size; the list given to the constructor must not be null, since it
        // is read directly.
        return data.size()<=0?0:data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds the batsman at this position into a new or recycled row and returns it.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        Batsman_Info stats= (Batsman_Info) getItem(position);        
       
        ViewHolder hold=null;
        if(convertView==null)
        {
       	 vi = inflater.inflate(R.layout.batting_team_score, null);
       	 hold= new ViewHolder();
       	 hold.txt_ball_of_live = (TextView)vi.findViewById(R.id.txt_ball_of_live);
       	 hold.txt_fours_live = (TextView)vi.findViewById(R.id.txt_fours_live);
       	 hold.txt_run_live = (TextView)vi.findViewById(R.id.txt_run_live);
       	 hold.txt_sixex_live = (TextView)vi.findViewById(R.id.txt_sixex_live);
       	 hold.txt_strike = (TextView)vi.findViewById(R.id.txt_strike);
       	 hold.p_name = (TextView)vi.findViewById(R.id.p_name);
         vi.setTag(hold);
        }
        else
        {
       	 hold = (ViewHolder)vi.getTag();
        }
        
        // alternating row background
        if( ( position % 2 ) == 1 ) {
        	// Both colors are set on every call because a recycled row keeps the color of the
        	// position it last showed: odd positions are grey, even ones white.
        	vi.setBackgroundColor(Color.parseColor("#ededed"));
        }
        else {
        	vi.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        hold.p_name.setText(stats.getPlayer_name());
        hold.txt_ball_of_live.setText(stats.getBalls_faced());
        hold.txt_run_live.setText(stats.getRuns_scored());
        hold.txt_sixex_live.setText(stats.getSixes_scored());
        hold.txt_fours_live.setText(stats.getFours_scored());
        
        // strike rate = runs per 100 balls
        if(!stats.getBalls_faced().isEmpty() && !stats.getRuns_scored().isEmpty())
        {
        // Both strings must parse as whole numbers. Float division keeps the fraction, so 45 runs
        // off 30 balls gives 150.00. String.format uses the default locale, so the decimal
        // separator can be a comma. A batsman who has faced no ball yet has no rate.
        float f = Integer.valueOf(stats.getRuns_scored());
        float f1 = Integer.valueOf(stats.getBalls_faced());
        // Float division by zero does not throw: with zero balls this gives infinity or NaN, which
        // the check below discards.
        float strike = (f/f1)*100;
        if (f1 > 0)
       hold.txt_strike.setText(""+String.format("%.02f", strike)) ;
        else hold.txt_strike.setText("");
        }
        else hold.txt_strike.setText("");
       
        
        return vi;
    }
    
    
    public static class ViewHolder
    {
   	 TextView p_name, txt_ball_of_live, txt_run_live, txt_strike, txt_sixex_live , txt_fours_live ;

    }
    
  
  
    

}
