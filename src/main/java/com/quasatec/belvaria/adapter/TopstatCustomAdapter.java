/*
 * Adapts a plain array of names: count, item and id all come from the array index, and each cell
 * shows its name in the user_name text view.
 */
package com.quasatec.belvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quasatec.belvaria.R;

/**
 * Grid of top-stat cells, one per player name; no stats behind them.
 */
public class TopstatCustomAdapter extends BaseAdapter {
	String[] names;
	LayoutInflater inflater;

	public TopstatCustomAdapter(Context ctx, String[] playerName) {
		// The array is kept by reference, not copied, so later changes to it show on the next
		// redraw. A null array makes getCount throw.
		names = playerName;
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused. A new cell is inflated with the parent for its layout params
		// but not attached, as an adapter must.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.topstats_item, parent, false);
		((TextView) view.findViewById(R.id.user_name)).setText(names[position]);
		return view;
	}
}
