// Small replacement for the sectioned list view library's list, not the real library: a ListView that draws the current section's header pinned at its top.
package com.foound.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AmazingListView extends ListView {

	private View header;

	public AmazingListView(Context context) {
		super(context);
	}

	public AmazingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		header = view;
		if (view != null)
			setFadingEdgeLength(0);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		ListAdapter a = getAdapter();
		int p = getFirstVisiblePosition();
		if (header == null || !(a instanceof AmazingAdapter) || p >= a.getCount() || getChildCount() == 0)
			return;
		AmazingAdapter ad = (AmazingAdapter) a;
		int s = ad.getSectionForPosition(p);
		if (s < 0)
			return;
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		header.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
				lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int hh = header.getMeasuredHeight(), y = 0, bottom = getChildAt(0).getBottom() - getPaddingTop();
		if (bottom < hh && s + 1 < ad.getSections().length && ad.getPositionForSection(s + 1) == p + 1)
			y = bottom - hh;
		ad.configurePinnedHeader(header, p, hh == 0 ? 255 : 255 * (hh + y) / hh);
		header.layout(0, 0, header.getMeasuredWidth(), hh);
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop() + y);
		header.draw(canvas);
		canvas.restore();
	}
}
