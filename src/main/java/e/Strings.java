package e;

import com.RenbeTra.R;

/** R.string values that aapt makes from src/main/res. */
public final class Strings {
    public static final int nativeAdUnitId = R.string.nativeAdUnitId;
    public static final int websiteUrl = R.string.websiteUrl;

    private Strings() {
    }
}
