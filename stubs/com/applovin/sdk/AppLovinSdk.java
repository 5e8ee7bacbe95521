// Stand-in for the AppLovin MAX SDK, which the build can't have: it serves no ads, it only lets the app's code run.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Context application;
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk(Context application) {
        this.application = application;
    }

    /** One SDK an application, as in a process of the app. */
    public static synchronized AppLovinSdk getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new AppLovinSdk(application);
        }
        return instance;
    }

    /**
     * Ignored here, unlike the SDK.
     */
    public void setMediationProvider(String provider) {
    }

    /** Marks the SDK initialised and calls the listener back on the main thread. */
    public void initializeSdk(final SdkInitializationListener listener) {
        // True already before the callback runs, unlike the SDK, which finishes first.
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public boolean isInitialized() {
        return initialized;
    }
}
