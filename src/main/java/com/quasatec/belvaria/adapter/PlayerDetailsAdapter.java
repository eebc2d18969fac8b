/*
 * Shows one row of totals per Squad record, putting the highest score, runs scored and innings
 * batted into a playerdetails_first layout. Rows are reused through a ViewHolder stored as the
 * view's tag. Only three of its views are looked up and bound, so its other fields are never
 * assigned.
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

import com.quasatec.belvaria.R;
import com.quasatec.belvaria.customview.CircledNetworkImageView;
import com.belvaria.bean.Squad;

import java.util.ArrayList;

public class PlayerDetailsAdapter extends BaseAdapter {

	private Context activity;
	private static LayoutInflater inflater = null;
	public Resources res;
	int index = 0;
	private ArrayList<Squad> data;

	ImageView img_user;

	public PlayerDetailsAdapter(Context context, ArrayList<Squad> list) {

		activity = context;
		data = list;

		/***********
		 * Layout inflator to call external xml layout ()
		 * ***********/
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// For an empty list both paths give 0, so the count always equals the list size.
		if (data.size() <= 0)

			return 0;
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static public class ViewHolder {

		CircledNetworkImageView img_player_pic;
		TextView txtTotalRecord;
		TextView txtsimpleText;
		TextView txtcentury;
		TextView txtFifty;
		TextView txtRuns;
		TextView txtRunscount;
		TextView txtFacedBall;
		TextView txtminuts;
		TextView txtinnings;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;

		if (convertView == null) {

			vi = inflater.inflate(R.layout.playerdetails_first, null);

			holder = new ViewHolder();

			// player_txt1 receives the highest score, player_txtballface the runs scored and
			// player_txtsecond3 the innings batted. The ids do not match the holder field names,
			// so check the layout before moving a value.
			holder.txtTotalRecord = (TextView) vi.findViewById(R.id.player_txt1);
			holder.txtRunscount = (TextView) vi.findViewById(R.id.player_txtballface);
			holder.txtinnings = (TextView) vi.findViewById(R.id.player_txtsecond3);

			vi.setTag(holder);

		} else
			holder = (ViewHolder) vi.getTag();

		// Values are read from the list on every bind, so a changed Squad shows its new numbers
		// the next time its row is drawn.
		Squad details = data.get(position);

		holder.txtTotalRecord.setText(details.getHighest_runs_scored());
		holder.txtRunscount.setText(details.getRuns_scored());
		holder.txtinnings.setText(details.getInnings_batted());
		return vi;
	}
}
