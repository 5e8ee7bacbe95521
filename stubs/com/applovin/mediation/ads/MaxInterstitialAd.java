// Stand-in for the AppLovin MAX SDK's interstitial: it loads a placeholder and shows nothing on screen.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        // The activity is ignored here; the SDK shows the ad over it.
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Becomes ready, or fails for an empty ad unit id; the listener hears on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only an empty id fails; any other loads at once, with no network.
            if (adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-1, "no ad unit id"));
            } else {
                ad = new MaxAd();
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    /** A ready ad is displayed, then hidden at once. */
    public void showAd() {
        MaxAd shown = ad;
        if (shown != null) {
            ad = null;
            listener.onAdDisplayed(shown);
            listener.onAdHidden(shown);
        }
    }
}
