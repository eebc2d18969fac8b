/*
 * setViewPager builds one centred TextView per adapter page inside the inner TabStrip and listens
 * for page scrolls. Each scroll moves the indicator and scrolls the row so the current tab follows
 * the pager. TabStrip holds the selected index and the fraction of the way to the next tab, and
 * draws the bar between the two by interpolation. setDistributeEvenly takes effect only if called
 * before setViewPager, since it is read only while the tabs are built.
 */
package com.quasatec.belvaria.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one for each page of a ViewPager, with a bar under the selected one that
 * follows the pager as it scrolls. Tapping a tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView implements View.OnClickListener {

	public interface TabColorizer {
		int getIndicatorColor(int position);
	}

	private final TabStrip mTabStrip;
	private ViewPager mViewPager;
	private boolean mDistributeEvenly;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// fillViewport stretches the strip to the full width when the tabs are narrower, which
		// gives weighted tabs room to share.
		setFillViewport(true);
		mTabStrip = new TabStrip(context);
		addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		mDistributeEvenly = distributeEvenly;
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		mTabStrip.mColorizer = tabColorizer;
		mTabStrip.invalidate();
	}

	/**
	 * Rebuilds every tab from the adapter, so the pager must already have its adapter.
	 */
	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		mTabStrip.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 gives each tab an equal share; otherwise each tab is as wide
			// as its text plus padding.
			mTabStrip.addView(tab, mDistributeEvenly ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Draws the bar under the current page right away, with no offset, before any scroll event
		// arrives.
		mTabStrip.select(viewPager.getCurrentItem(), 0);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// position is the page at the left of the scroll, and positionOffset runs from 0
				// up to 1 on the way to the next page.
				mTabStrip.select(position, positionOffset);
				View tab = mTabStrip.getChildAt(position);
				if (tab != null) {
					// For a tab at left 300 and width 200 with offset 0.5, the row scrolls to x =
					// 400. The null check covers a position with no tab.
					scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()), 0);
				}
			}
		});
	}

	@Override
	public void onClick(View tab) {
		// Tabs were added in page order, so the child index of the tapped view is its page index.
		mViewPager.setCurrentItem(mTabStrip.indexOfChild(tab));
	}

	private static class TabStrip extends LinearLayout {

		private final Paint mPaint = new Paint();
		/**
		 * These fields are written by the outer class directly and read in onDraw.
		 */
		private TabColorizer mColorizer;
		private int mSelected;
		private float mOffset;

		TabStrip(Context context) {
			super(context);
			// A LinearLayout with no background skips onDraw unless this flag is cleared.
			setWillNotDraw(false);
		}

		void select(int position, float offset) {
			mSelected = position;
			mOffset = offset;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			View tab = getChildAt(mSelected);
			// There is nothing to draw when the strip has no tabs or the selected index is past
			// the last tab.
			if (tab == null) {
				return;
			}
			float left = tab.getLeft(), right = tab.getRight();
			View next = getChildAt(mSelected + 1);
			if (next != null) {
				// With tab 0 at 0–100, tab 1 at 100–250 and offset 0.4, the bar runs from 40 to
				// 100 + 0.4 × 150 = 160.
				left += mOffset * (next.getLeft() - left);
				right += mOffset * (next.getRight() - right);
			}
			mPaint.setColor(mColorizer != null ? mColorizer.getIndicatorColor(mSelected) : 0xFF33B5E5);
			// The bar is 3dp tall and sits on the strip's bottom edge.
			canvas.drawRect(left, getHeight() - 3 * getResources().getDisplayMetrics().density, right, getHeight(), mPaint);
		}
	}
}
