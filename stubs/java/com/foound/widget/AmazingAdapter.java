// Small replacement for the sectioned list view library's adapter base, not the real library: rows show their section header when they start a section.
package com.foound.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class AmazingAdapter extends BaseAdapter implements SectionIndexer {

	protected abstract void onNextPageRequested(int page);

	protected abstract void bindSectionHeader(View view, int position, boolean displaySectionHeader);

	public abstract View getAmazingView(int position, View convertView, ViewGroup parent);

	public abstract void configurePinnedHeader(View header, int position, int alpha);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = getAmazingView(position, convertView, parent);
		bindSectionHeader(v, position, getPositionForSection(getSectionForPosition(position)) == position);
		return v;
	}
}
