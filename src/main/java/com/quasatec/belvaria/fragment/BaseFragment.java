package com.quasatec.belvaria.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quasatec.belvaria.interfc.HostActivityInterface;

/**
 * The base of the app's screens. On start it tells a host that implements HostActivityInterface
 * that it is the selected fragment, which then gets the host's back presses.
 */
public abstract class BaseFragment extends Fragment {

	protected Context mContext;

	public abstract String getTagText();

	/** Returns true when the fragment handled the back press itself. */
	public abstract boolean onBackPressed();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getActivity() instanceof HostActivityInterface) {
			((HostActivityInterface) getActivity()).setSelectedFragment(this);
		}
	}

	/** FragmentMyFavoirite overrides it; a fragment gets no such callback, so nothing calls it. */
	protected void onRestoreInstanceState(Bundle inState) {
	}
}
