package e;

import com.RenbeTra.R;

/** R.layout values that aapt makes from src/main/res. */
public final class Layouts {
    public static final int firstLayout = R.layout.first_layout;

    private Layouts() {
    }
}
