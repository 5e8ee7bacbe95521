package common;

import com.RenbeTra.R;

/** R.id values that aapt makes from src/main/res. */
public final class Ids {
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int webView = R.id.webView;

    private Ids() {
    }
}
