package com.unity3d.sdk.core;

import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import codec.StringDecoder;

/** The app's own listener for attribution changes: notes the new network. */
public class AttributionListener implements OnAttributionChangedListener {
    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        // Logged at verbose level only. Nothing else is done with the attribution.
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + attribution.network);
    }
}
