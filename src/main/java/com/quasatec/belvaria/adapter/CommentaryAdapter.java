/*
 * Shows ball-by-ball commentary rows taken from the first inner list of a list of lists. Each row
 * gets the commentary text rendered from HTML, the over number, and an icon chosen from the
 * entry's type. getView inflates commentry_item once, keeps its views in a ViewHolder stored as
 * the tag, and reuses that holder for recycled rows. Row colors alternate by position.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasatec.belvaria.R;
import com.belvaria.bean.Commentry;

import java.util.ArrayList;

public class CommentaryAdapter extends BaseAdapter{
	Context context;
	/**
	 * Only index 0 of this outer list is read, so it must hold at least one inner list; otherwise
	 * getCount, getItem and getView all throw IndexOutOfBoundsException.
	 */
	ArrayList<ArrayList<Commentry> > comm;
	LayoutInflater inflater;

	public CommentaryAdapter(Context cnt, ArrayList<ArrayList<Commentry>> commntry) {
		context = cnt;
		comm = commntry;
		inflater = (LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	// only the first commentary list is shown
	@Override
	public int getCount() {
		return comm.get(0).size()<=0?0:comm.get(0).size();
	}

	@Override
	public Object getItem(int position) {
		return comm.get(0).get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		View vi= view;
		ViewHolder hold;
		// Read straight from the inner list rather than through getItem; both give the same entry.
		Commentry comp = comm.get(0).get(position);
		if(view ==null)
		{
			vi  = inflater.inflate(R.layout.commentry_item, null);
			hold = new ViewHolder();

			hold.commentry = (TextView)vi.findViewById(R.id.txtCommentary);
			hold.imgCommentary = (ImageView)vi.findViewById(R.id.imgCommentary);
			hold.txtOverStatus = (TextView)vi.findViewById(R.id.txtOverStatus);
			vi.setTag(hold);

		}
		else {
			hold =(ViewHolder) vi.getTag();
		}
		
		if( ( position % 2 ) == 1 ) {
        	// Set on each call since a recycled row keeps its old color: odd positions are grey,
        	// even ones white.
        	vi.setBackgroundColor(Color.parseColor("#ededed"));
        }
        else {
        	vi.setBackgroundColor(Color.parseColor("#ffffff"));
        }

		// Html.fromHtml turns markup in the commentary value into styled text, so tags in the
		// string show as formatting rather than as literal characters.
		hold.commentry.setText(Html.fromHtml(comp.getValue()));
		hold.txtOverStatus.setText(comp.getOver_num());

		// icon by ball type
		if(comp.getType().equalsIgnoreCase("six")){
			// Types are compared in order with case ignored, and the first match picks the
			// drawable; for example, a type of "Run Out" gets the runout icon. Apart from case,
			// the strings must match exactly: "leg_bye" and "no_ball" use underscores, while "end
			// of over" and "run out" use spaces.
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.six);	
		} else if(comp.getType().equalsIgnoreCase("four")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.four);
		}else if(comp.getType().equalsIgnoreCase("end of over")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.over);
		}else if(comp.getType().equalsIgnoreCase("catch")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.catch_out);
		}else if(comp.getType().equalsIgnoreCase("one")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.one);
		}else if(comp.getType().equalsIgnoreCase("normal")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.dot_ball);
		}else if(comp.getType().equalsIgnoreCase("leg_bye")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.leg_bye);
		}else if(comp.getType().equalsIgnoreCase("two")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.two);
		}else if(comp.getType().equalsIgnoreCase("run out")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.runout);
		}else if(comp.getType().equalsIgnoreCase("wicket")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.wicket);
		}else if(comp.getType().equalsIgnoreCase("no_ball")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.noball);
		}else if(comp.getType().equalsIgnoreCase("start of inning")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.inning_start);
		}else if(comp.getType().equalsIgnoreCase("wide")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.wide);
		}else if(comp.getType().equalsIgnoreCase("bye")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.bye);
		}else if(comp.getType().equalsIgnoreCase("extra")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.extra);
		}else if(comp.getType().equalsIgnoreCase("three")){
			hold.imgCommentary.setVisibility(View.VISIBLE);
			hold.imgCommentary.setImageResource(R.drawable.three);
		}
		
		return vi;
	}

	/**
	 * Holds the row's two text views and its icon so recycled rows skip the findViewById lookups.
	 */
	public static class ViewHolder{

		TextView commentry , txtOverStatus;
		ImageView imgCommentary;
	}

}
