/*
 * Callback that receives a clicked view together with its item position.
 */
package com.quasatec.belvaria.interfc;

import android.view.View;

public interface OnItemClickListener {
    void onItemClicked(View view, int position);
}
