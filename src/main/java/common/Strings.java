package common;

import com.RenbeTra.R;

/** R.string values that aapt makes from src/main/res. */
public final class Strings {
    public static final int bannerAdUnitId = R.string.bannerAdUnitId;
    public static final int interstitialAdUnitId = R.string.interstitialAdUnitId;

    private Strings() {
    }
}
