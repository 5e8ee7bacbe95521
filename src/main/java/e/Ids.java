package e;

import com.RenbeTra.R;

/** R.id values that aapt makes from src/main/res. */
public final class Ids {
    public static final int loadingView = R.id.loadingView;
    public static final int adContainer = R.id.adContainer;
    public static final int startButton = R.id.startButton;
    public static final int rateButton = R.id.rateButton;
    public static final int linkButton = R.id.linkButton;

    private Ids() {
    }
}
