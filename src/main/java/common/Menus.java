package common;

import com.RenbeTra.R;

/** R.menu values that aapt makes from src/main/res. */
public final class Menus {
    public static final int main = R.menu.main;

    private Menus() {
    }
}
