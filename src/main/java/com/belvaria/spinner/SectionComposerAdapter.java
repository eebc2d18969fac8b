/*
 * Feeds an AmazingAdapter list with ComposerNew items grouped under section titles. Each lookup
 * walks the list of (title, items) pairs from the start, turning a flat position into a section
 * index and an offset within it. getItem, both header binders and getAmazingView all rely on
 * getSectionForPosition.
 */
package com.belvaria.spinner;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.foound.widget.AmazingAdapter;
import com.quasatec.belvaria.R;

import java.util.List;

/** Leagues (ComposerNew) in sections of their area; positions run through all sections, with no header positions. */
public class SectionComposerAdapter extends AmazingAdapter {

	/**
	 * Each pair holds a section title and that section's items; the caller's list is held by
	 * reference, not copied.
	 */
	List<Pair<String, List<ComposerNew>>> all;
	Context mContext;

	public SectionComposerAdapter(Context con, List<Pair<String, List<ComposerNew>>> res) {
		all = res;
		mContext = con;
	}

	@Override
	public int getCount() {
		int res = 0;
		for (int i = 0; i < all.size(); i++)
			res += all.get(i).second.size();
		return res;
	}

	@Override
	public ComposerNew getItem(int position) {
		int s = getSectionForPosition(position);
		// Example: section sizes [2, 3] and position 3 give section 1, whose first position is 2,
		// so the item at index 1 of that section is returned. A position past the end gives null.
		return s < 0 ? null : all.get(s).second.get(position - getPositionForSection(s));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		int c = 0;
		// A section index past the end stops at all.size(), so it yields the total item count.
		for (int i = 0; i < section && i < all.size(); i++)
			c += all.get(i).second.size();
		return c;
	}

	@Override
	public int getSectionForPosition(int position) {
		int c = 0;
		for (int i = 0; i < all.size(); i++) {
			// An empty section adds nothing to c, so it never matches and no position maps to it.
			c += all.get(i).second.size();
			if (position < c)
				return i;
		}
		// Reached only when the position is at or past the total count.
		return -1;
	}

	@Override
	public String[] getSections() {
		String[] res = new String[all.size()];
		for (int i = 0; i < all.size(); i++)
			res[i] = all.get(i).first;
		return res;
	}

	@Override
	protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
		TextView header = (TextView) view.findViewById(R.id.header);
		// AmazingAdapter decides whether this row shows a header; only the header's visibility and
		// text are set here.
		header.setVisibility(displaySectionHeader ? View.VISIBLE : View.GONE);
		if (displaySectionHeader)
			header.setText(all.get(getSectionForPosition(position)).first);
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		TextView lSectionHeader = (TextView) header;
		// The position must lie within getCount(); a section of -1 has no entry in all.
		lSectionHeader.setText(all.get(getSectionForPosition(position)).first);
		// Puts alpha in the top byte with zero colour bits: 255 gives 0xFF000000, opaque black,
		// and smaller values fade the black text as the header is pushed off.
		lSectionHeader.setTextColor(alpha << 24);
	}

	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {
		View res = convertView;
		// A recycled row is reused as it is, and only its name text is replaced.
		if (res == null)
			res = LayoutInflater.from(mContext).inflate(R.layout.item_composer, parent, false);
		((TextView) res.findViewById(R.id.lName)).setText(getItem(position).getName());
		return res;
	}

	@Override
	protected void onNextPageRequested(int page) {
	}
}
