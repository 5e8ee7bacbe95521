package common;

import com.RenbeTra.R;

/** R.layout values that aapt makes from src/main/res. */
public final class Layouts {
    public static final int mainScreen = R.layout.main_screen;
    public static final int callScreen = R.layout.call_screen;

    private Layouts() {
    }
}
