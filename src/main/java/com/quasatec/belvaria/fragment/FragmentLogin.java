package com.quasatec.belvaria.fragment;

import android.support.v4.app.Fragment;

/**
 * The screen codes 3, 5 and 7 of BaseFragmentSingltonClass; signing in itself is the MainActivity
 * activity.
 */
public class FragmentLogin extends Fragment {
}
