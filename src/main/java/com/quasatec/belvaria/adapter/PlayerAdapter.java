/*
 * Binds a list of Squad records to batting-statistics rows: a circular network photo, the player's
 * name, fifties, hundreds, strike rate and highest score. Rows are recycled through ViewHolder,
 * whose views are looked up once when a row is inflated and stored as the row's tag. Photos are
 * fetched through the ImageLoader taken from VolleyHandler when the adapter is created.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.quasatec.belvaria.R;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.belvaria.bean.Squad;
import com.belvaria.volley.VolleyHandler;

import java.util.ArrayList;

/**
 * 
 * @ClassName: PlayerAdapter
 * @Description:This Adapter is used to display Player Separate Tabs into list.
 * 
 */
public class PlayerAdapter extends BaseAdapter {

	private Context activity;
	private static LayoutInflater inflater = null;
	public Resources res;
	int index = 0;
	private ArrayList<Squad> data;
	ImageLoader imageLoader = VolleyHandler.getImageLoader();
	ImageView img_user;

	/************* PlayerAdapter Constructor *****************/
	public PlayerAdapter(Context context, ArrayList<Squad> list) {

		activity = context;
		data = list;

		/***********
		 * Layout inflator to call external xml layout ()
		 * ***********/
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		// For an empty list both paths give 0, so the result is always the list size.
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

	static public class ViewHolder {

		CircledNetworkImageView img_player_pic;
		TextView txtHundredCounts;
		TextView txtHighScoreResult;
		TextView txtUserFirstName;
		TextView txtUserLastName;
		TextView txtFiftyNo;
		TextView txtSRResult;

	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;

		if (convertView == null) {

			// With a null parent, the root layout parameters from the XML are not applied, and the
			// list supplies its own.
			vi = inflater
					.inflate(R.layout.player_dialog_list_item, null, false);

			holder = new ViewHolder();

			holder.img_player_pic = (CircledNetworkImageView) vi
					.findViewById(R.id.img_player_pic);

			holder.txtUserFirstName = (TextView) vi
					.findViewById(R.id.txtUserFirstName);
			holder.txtUserLastName = (TextView) vi
					.findViewById(R.id.txtUserLastName);
			holder.txtHighScoreResult = (TextView) vi
					.findViewById(R.id.txtHighScoreResult);
			holder.txtSRResult = (TextView) vi.findViewById(R.id.txtSRResult);
		
			holder.txtHundredCounts = (TextView) vi.findViewById(R.id.txtHundredCounts);
			// The fifty count goes to the view with id txtFiftyCount, held in the field
			// txtFiftyNo.
			holder.txtFiftyNo = (TextView) vi.findViewById(R.id.txtFiftyCount);
		

			vi.setTag(holder);

		} else {
			holder = (ViewHolder) vi.getTag();
			// Clears the previous player's photo before the new URL is set, so a recycled row does
			// not show the wrong picture while loading.
			holder.img_player_pic.setImageUrl(null, imageLoader);
		}

		// The photo and the five text views set below are refreshed on every bind, whether the row
		// is new or recycled.
		Squad details = data.get(position);

		holder.img_player_pic.setImageUrl(details.getPlayer_image(),
				imageLoader);
		holder.txtUserFirstName.setText(details.getName());
		holder.txtFiftyNo.setText(details.getFifties_scored());
		holder.txtSRResult.setText(details.getStrike_rate());
		holder.txtHighScoreResult.setText(details.getHighest_runs_scored());
		holder.txtHundredCounts.setText(details.getHundreds_scored());
		return vi;
	}

}
