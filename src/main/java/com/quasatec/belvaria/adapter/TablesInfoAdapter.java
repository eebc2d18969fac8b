/*
 * Turns a list of (section title, rows) pairs into one flat, sectioned list for AmazingAdapter,
 * which draws section headers and a pinned header from the sections reported here. Each index
 * method walks the pairs with a running offset of the rows before the current section. That maps a
 * flat position to a section and a row inside it, and back. getAmazingView binds a Table_Bean to a
 * table_item_new row cached in a Holder and loads the club logo through the shared Volley loader.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quasatec.belvaria.R;
import com.foound.widget.AmazingAdapter;
import com.belvaria.bean.Table_Bean;
import com.belvaria.volley.VolleyHandler;

import java.util.List;

public class TablesInfoAdapter extends AmazingAdapter {

	List<Pair<String, List<Table_Bean>>> all;
	Context mContext;
	ImageLoader imageLoader;

	public TablesInfoAdapter(Context con, List<Pair<String, List<Table_Bean>>> res) {
		all = res;
		mContext = con;
		if (imageLoader == null)
			imageLoader = VolleyHandler.getImageLoader();

	}

	@Override
	public int getCount() {
		int res = 0;
		for (int i = 0; i < all.size(); i++) {
			res += all.get(i).second.size();
		}
		return res;
	}

	/**
	 * Example with sections of 3 and 2 rows: position 4 is not in 0..2, so c becomes 3. It is in
	 * 3..4, so the second section's row 4 - 3 = 1 is returned. Positions at or past the total
	 * return null.
	 */
	@Override
	public Table_Bean getItem(int position) {
		int c = 0;
		for (int i = 0; i < all.size(); i++) {
			if (position >= c && position < c + all.get(i).second.size()) {
				return all.get(i).second.get(position - c);
			}
			c += all.get(i).second.size();
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped to the first or last section. With no sections the
		// clamp gives -1, the loop does not run, and 0 is returned.
		if (section < 0)
			section = 0;
		if (section >= all.size())
			section = all.size() - 1;
		int c = 0;
		for (int i = 0; i < all.size(); i++) {
			if (section == i) {
				return c;
			}
			c += all.get(i).second.size();
		}
		return 0;
	}

	/**
	 * Returns -1 for a position outside every section. The header methods below index
	 * getSections() with this value, so they need a valid position.
	 */
	@Override
	public int getSectionForPosition(int position) {
		int c = 0;
		for (int i = 0; i < all.size(); i++) {
			if (position >= c && position < c + all.get(i).second.size()) {
				return i;
			}
			c += all.get(i).second.size();
		}
		return -1;
	}

	@Override
	public String[] getSections() {
		String[] res = new String[all.size()];
		for (int i = 0; i < all.size(); i++) {
			res[i] = all.get(i).first;
		}
		return res;
	}

	@Override
	protected void bindSectionHeader(View view, int position,
			boolean displaySectionHeader) {
		if (displaySectionHeader) {
			view.findViewById(R.id.header_table).setVisibility(View.VISIBLE);
			TextView lSectionTitle = (TextView) view
					.findViewById(R.id.header_table);
			lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
		} else {
			view.findViewById(R.id.header_table).setVisibility(View.GONE);
		}
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		TextView lSectionHeader = (TextView) header;
		lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
		// alpha goes into the top byte of the RGB colours
		lSectionHeader.setBackgroundColor(alpha << 24 | 0x8490fe);
		// With alpha 255 the background becomes 0xFF8490FE and is fully opaque; with alpha 0 the
		// header's background and text are both fully transparent.
		lSectionHeader.setTextColor(alpha << 24 | 0xffffff);
	}

	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {
		View res = convertView;
		Holder h;
		if (res == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			res = inflater.inflate(R.layout.table_item_new, null);

			NetworkImageView teamLogo = (NetworkImageView) res.findViewById(R.id.img_team);
			TextView teamName = (TextView) res.findViewById(R.id.txt_team_name);
			TextView teamPLD = (TextView) res.findViewById(R.id.txt_pld);
			TextView teamWin = (TextView) res.findViewById(R.id.txt_win);
			TextView teamLoss = (TextView) res.findViewById(R.id.txt_loss);
			TextView teamPts = (TextView) res.findViewById(R.id.txt_pts);
			TextView teamPosition = (TextView) res
					.findViewById(R.id.txt_position);

			h = new Holder(teamName, teamPLD, teamWin, teamLoss, teamPts,
					teamPosition, teamLogo);
			res.setTag(h);
		} else {
			h = (Holder) res.getTag();
			// Clears the recycled row's previous logo and any pending load before this row's logo
			// is set.
			h.mTeamLogo.setImageUrl(null, imageLoader);
		}

		Table_Bean bean = getItem(position);
		// getItem must not return null here, so position has to be below getCount(). A null logo
		// URL leaves the view cleared and sets ic_launcher as its default image.
		if (bean.getLogo_image() != null)
			h.mTeamLogo.setImageUrl(bean.getLogo_image(), imageLoader);
		else
			h.mTeamLogo.setDefaultImageResId(R.drawable.ic_launcher);
		h.mTeamName.setText(bean.getClub_name());
		h.mTeamPosition.setText(bean.getRank());
		h.mTeamPLD.setText(bean.getStrMatchTotal());
		h.mTeamWin.setText(bean.getMatches_won());
		h.mTeamLoss.setText(bean.getMatches_lost());
		h.mTeamPts.setText(bean.getPoints());

		return res;
	}

	private static class Holder {
		TextView mTeamName, mTeamPLD, mTeamWin, mTeamLoss, mTeamPts,
				mTeamPosition;
		NetworkImageView mTeamLogo;

		private Holder(TextView teamName, TextView teamPLD, TextView teamWin,
				TextView teamLoss, TextView teamPts, TextView teamPosition,
				NetworkImageView image) {
			mTeamName = teamName;
			mTeamPLD = teamPLD;
			mTeamWin = teamWin;
			mTeamLoss = teamLoss;
			mTeamPts = teamPts;
			mTeamPosition = teamPosition;
			mTeamLogo = image;
		}
	}

	@Override
	protected void onNextPageRequested(int page) {

	}

}
