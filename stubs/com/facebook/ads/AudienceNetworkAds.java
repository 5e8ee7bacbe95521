// Stand-in for the Audience Network SDK, which the build can't have: it does no network work.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    private AudienceNetworkAds() {
    }
}
