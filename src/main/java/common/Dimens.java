package common;

import com.RenbeTra.R;

/** R.dimen values that aapt makes from src/main/res. */
public final class Dimens {
    public static final int bannerHeight = R.dimen.bannerHeight;

    private Dimens() {
    }
}
