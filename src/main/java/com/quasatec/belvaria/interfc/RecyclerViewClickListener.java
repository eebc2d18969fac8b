/*
 * Callback that receives a clicked view together with its list position.
 */
package com.quasatec.belvaria.interfc;

import android.view.View;

public interface RecyclerViewClickListener {
    public void recyclerViewListClicked(View v, int position);
}
