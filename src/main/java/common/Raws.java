package common;

import com.RenbeTra.R;

/** R.raw values that aapt makes from src/main/res. */
public final class Raws {
    public static final int tooVoice = R.raw.too_voice;
    public static final int voice1 = R.raw.voice1;
    public static final int voice2 = R.raw.voice2;
    public static final int voice3 = R.raw.voice3;
    public static final int voice4 = R.raw.voice4;
    public static final int voice5 = R.raw.voice5;
    public static final int voice6 = R.raw.voice6;
    public static final int voice7 = R.raw.voice7;
    public static final int voice8 = R.raw.voice8;

    private Raws() {
    }
}
