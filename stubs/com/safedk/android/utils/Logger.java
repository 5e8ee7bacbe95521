// Stand-in for SafeDK's Logger, which the build can't have: it writes the line to the system log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }

    private Logger() {
    }
}
