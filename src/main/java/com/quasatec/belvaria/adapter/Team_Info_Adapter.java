/*
 * Feeds a list of Player_Bean rows into team_item rows, each showing a picture, a name and a
 * position. getView inflates a row on first use, wraps its views in a Holder stored as the view's
 * tag, and on reuse takes that Holder back and resets the picture before binding. Rows whose type
 * is "coach", in any letter case, get a blank name and position and no picture binding. Other rows
 * load their picture through the shared Volley ImageLoader.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.belvaria.bean.Player_Bean;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class Team_Info_Adapter extends BaseAdapter {

	private Context activity;
	private ArrayList<Player_Bean> data;
	/**
	 * Static, so every instance of this adapter shares one inflater, and each constructor call
	 * replaces it with one built from its own context.
	 */
	private static LayoutInflater inflater = null;
	public Resources res;
	TextView txt_Shirt_No, txt_position, txtGoals, txt_aprr, txt_minutes, txt_yellow_card, txt_redcard, txt_player_name;
	NetworkImageView img_player;
	int i = 0;
	ImageLoader imageLoader;

	/************* Adapter Constructor *****************/
	public Team_Info_Adapter(Context a, ArrayList<Player_Bean> b) {

		/********** Take passed values **********/
		activity = a;
		data = b;

		/*********** Layout inflator to call external xml layout () ***********/
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Taken once per adapter from VolleyHandler and passed to every NetworkImageView, so all
		// picture loads go through the same loader.
		imageLoader = VolleyHandler.getImageLoader();
	}

	/******** What is the size of Passed Arraylist Size ************/
	public int getCount() {
		// Gives the same value as data.size() in every case, including an empty list.
		if (data.size() <= 0)
			return 0;
		return data.size();
	}

	/**
	 * Returns the position itself, boxed as an Integer, not the Player_Bean, so callers that want
	 * the bean must index data directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/******** Depends upon data size called for each row , Create each ListView row ********/
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are found once per inflated row; the txt_ and img_player instance fields only
		// carry them into the Holder and are overwritten by each newly inflated row.
		View vi = convertView;
		Holder h;

		if (convertView == null) {
			vi = inflater.inflate(R.layout.team_item, null);
			txt_position = (TextView) vi.findViewById(R.id.txt_position);
			txt_minutes = (TextView) vi.findViewById(R.id.txt_minutes);
			txt_aprr = (TextView) vi.findViewById(R.id.txt_aprr);
			txt_player_name = (TextView) vi.findViewById(R.id.txt_player_name);
			txtGoals = (TextView) vi.findViewById(R.id.txt_goal);
			txt_redcard = (TextView) vi.findViewById(R.id.txt_redcard);
			txt_yellow_card = (TextView) vi.findViewById(R.id.txt_yellow_card);
			txt_Shirt_No = (TextView) vi.findViewById(R.id.txt_Shirt_No);
			img_player = (NetworkImageView) vi.findViewById(R.id.img_player);

			h = new Holder(txt_player_name, txt_position, txt_minutes, txt_aprr, txt_redcard, txt_yellow_card, txt_Shirt_No, txtGoals, img_player);
			vi.setTag(h);
		} else {
			h = (Holder) vi.getTag();
			// Clears the previous row's picture URL on a recycled view so that picture does not
			// stay visible for the new row.
			h.mImage.setImageUrl(null, imageLoader);
		}
		/************ Set Model values in Holder elements ***********/
		String strType = data.get(position).getType();
		if (data != null) {
			// Coach rows bind no player, so a recycled row's name and position are cleared.
			if (!strType.equalsIgnoreCase("coach")) {
				// An empty image string falls back to the tag drawable as the default image
				// instead of requesting a URL.
				if (!data.get(position).getPlayer_image().equalsIgnoreCase(""))
					h.mImage.setImageUrl(data.get(position).getPlayer_image(), imageLoader);
				else
					h.mImage.setDefaultImageResId(R.drawable.tag);

				// An empty name or position leaves the view's current text untouched, so the
				// layout's text or a recycled row's text remains.
				if (!data.get(position).getName().equalsIgnoreCase(""))
					h.mPlayer_name.setText(data.get(position).getName());

				if (!data.get(position).getPosition().equalsIgnoreCase(""))
					h.mPosition.setText(data.get(position).getPosition());
			} else {
				h.mPlayer_name.setText("");
				h.mPosition.setText("");
			}
		} else
			Toast.makeText(vi.getContext(), "No Records..", Toast.LENGTH_LONG).show();

		return vi;
	}

	/********* Create a holder Class to contain inflated xml file elements *********/
	private static class Holder {
		TextView mPlayer_name;
		TextView mPosition;
		TextView mMinutes;
		TextView mAprr;
		TextView mRedCard;
		TextView mYellowCard;
		TextView mShirtNo;
		TextView mGoals;
		NetworkImageView mImage;

		/**
		 * Takes all nine views in one call, but getView writes only the name, position and image
		 * views; the other six are held and never set here.
		 */
		private Holder(TextView mPlayer_name, TextView mPosition, TextView mMinutes, TextView mAprr, TextView mRedCard, TextView mYellowCard, TextView mShirtNo, TextView mGoals, NetworkImageView mImage) {
			this.mPlayer_name = mPlayer_name;
			this.mPosition = mPosition;
			this.mMinutes = mMinutes;
			this.mAprr = mAprr;
			this.mRedCard = mRedCard;
			this.mYellowCard = mYellowCard;
			this.mShirtNo = mShirtNo;
			this.mGoals = mGoals;
			this.mImage = mImage;
		}
	}

}
