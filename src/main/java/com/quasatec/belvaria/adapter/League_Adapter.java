/*
 * Backs a list of selectable teams. Each row shows a club name, a network logo and a check box
 * whose state is written straight back into the matching Team_Ino_Bean. The constructor also
 * stores the same list in the static Signup_Last.filtered_team_Lists, so selections made here can
 * be read through that field. Rows are recycled through Holder, and each check box finds its bean
 * through a position kept in its tag.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.Signup_Last;
import com.belvaria.bean.Team_Ino_Bean;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

public class League_Adapter extends BaseAdapter {

	private Context activity;

	private ArrayList<Team_Ino_Bean> data;

	private static LayoutInflater inflater = null;
	public Resources res;
	int index = 0;
	ImageLoader imageLoader;
	NetworkImageView countryFlag;
	CheckBox img_select;

	public League_Adapter(Context a, ArrayList<Team_Ino_Bean> list) {
		activity = a;
		data = list;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (imageLoader == null) {

			imageLoader = VolleyHandler.getImageLoader();

		}

		Signup_Last.filtered_team_Lists = list;
	}

	public int getCount() {
		if (data.size() <= 0)
			return 0;
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		Holder holder;

		if (convertView == null) {

			vi = inflater.inflate(R.layout.custom_list_item_selection, null);

			holder = new Holder();
			holder.mTeam_name = (TextView) vi.findViewById(R.id.txt_country_name);
			holder.mImage = (NetworkImageView) vi.findViewById(R.id.img_team_flag);
			holder.mImg_select = (CheckBox) vi
					.findViewById(R.id.img_select_league);
			holder.mImg_select
					.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
							// The position is read from the tag, not from the enclosing scope,
							// because one listener stays on a recycled row and must follow
							// whichever item that row now shows.
							int getPosition = (Integer) buttonView.getTag();
							data.get(getPosition).setSelected(buttonView.isChecked());
						}
					});
			vi.setTag(holder);
			vi.setTag(R.id.img_team_flag, holder.mImage);
			vi.setTag(R.id.img_select, holder.mImg_select);
			vi.setTag(R.id.txt_country_name, holder.mTeam_name);
		} else {
			holder = (Holder) vi.getTag();
			// Drops the old logo request and image so a recycled row does not keep showing the
			// previous team's logo.
			holder.mImage.setImageUrl(null, imageLoader);
		}

		// The tag must be updated before setChecked. setChecked fires the listener when the state
		// changes, and with a stale tag a row now showing item 7 would write item 7's state into
		// the bean of the item it showed before.
		holder.mImg_select.setTag(position);
		holder.mImg_select.setChecked(data.get(position).isSelected());
	

		// An empty club name leaves the text view as it is.
		if (!data.get(position).getClub_name().equalsIgnoreCase("")) {
			holder.mTeam_name.setText(data.get(position).getClub_name());
		}
		if (data.get(position).getLogo_image() != null
				&& !data.get(position).getLogo_image().equals("")) {

			holder.mImage.setImageUrl(data.get(position).getLogo_image(),
					imageLoader);
		} 
		else 
		{

			holder.mImage.setDefaultImageResId(R.drawable.default_dp);
		}
		
		// Odd positions get a light grey background and even ones white, e.g. position 3 is grey
		// and 4 is white. Both branches set a colour so a recycled row never keeps the wrong
		// stripe.
		if(position %2==1)
		{
			vi.setBackgroundColor(Color.rgb(243, 244, 246));
		}
		else
		{
			vi.setBackgroundColor(Color.rgb(255, 255, 255));
		}

		return vi;
	}

	private static class Holder {
		TextView mTeam_name;
		NetworkImageView mImage;
		CheckBox mImg_select;
	}

}
