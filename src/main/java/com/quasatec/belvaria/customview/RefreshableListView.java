package com.quasatec.belvaria.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Only the type of an unused field (FragmentMyFavoirite); no refresh behaviour is called anywhere.
 */
public class RefreshableListView extends ListView {

	public RefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
