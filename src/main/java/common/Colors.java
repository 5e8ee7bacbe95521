package common;

import com.RenbeTra.R;

/** R.color values that aapt makes from src/main/res. */
public final class Colors {
    public static final int bannerBackground = R.color.bannerBackground;

    private Colors() {
    }
}
