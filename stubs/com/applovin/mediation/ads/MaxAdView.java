// Stand-in for the AppLovin MAX SDK's banner: a plain view that the app sizes and colours; it shows no ad.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        // The ad unit id is dropped; the SDK's banner keeps it.
        super(context);
    }

    /** No listener is set on a banner: it stays a blank placeholder. */
    public void loadAd() {
    }
}
