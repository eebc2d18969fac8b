/*
 * A Handler subclass that adds no members, so it behaves as android.os.Handler.
 */
package com.quasatec.belvaria.fragment;

import android.os.Handler;

public class GeocoderHandler extends Handler
{
}
