/*
 * Entry screen that branches on the country that CountryHelper reports. For "vn", it swaps which
 * splash activity is enabled on the first recorded launch, stores that launch in preferences,
 * opens PolicyActivity with a web link and finishes. For every other country, it shows the loading
 * view and initializes the ad SDKs. Once AppLovin reports ready, it loads a native ad into
 * adContainer, and its buttons start MainActivity, open the store page or open the website.
 * onPause and onResume detach and reattach the loaded ad view.
 */
package com.RenbeTra;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.safedk.android.utils.Logger;

import e.CountryHelper;

import java.util.Objects;

public class FirstAct extends AppCompatActivity {
    ImageButton  startButton;
    ImageButton  rateButton;
    ImageButton  linkButton;
    FrameLayout adContainer;
    MaxNativeAdView nativeAdView;
    private MaxNativeAdLoader nativeAdLoader;

    private MaxAd nativeAd;
    
    /**
     * These are full class names, so createRelative uses them as given and pairs them with this
     * app's package.
     */
    String defaultSplashName = "com.RenbeTra.SplashActivityDefault";
    String  newSplashName = "com.RenbeTra.SplashActivityNew";

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Turns off one component and turns on the other; DONT_KILL_APP keeps the running process
     * alive through each change.
     */
    void switchSplashActivity(String disableActivityName, String enableActivityName){
        getPackageManager().setComponentEnabledSetting(ComponentName.createRelative(this,
         disableActivityName),PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 
         PackageManager.DONT_KILL_APP);
        getPackageManager().setComponentEnabledSetting(ComponentName.createRelative(this, 
        enableActivityName),PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 
        PackageManager.DONT_KILL_APP);
    }

    /**
     * Creates a fresh loader for the ad unit id held in resources. Its listener keeps only the
     * newest ad, destroying the previous one before putting the new view into adContainer. Clicks
     * and load failures do nothing, so adContainer stays empty when no ad loads.
     */
    void loadNativeAd(){
        nativeAdLoader = 
        new MaxNativeAdLoader(getResources().getString(R.string.nativeAdUnitId), this);

        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener(){

            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
                if (nativeAd != null)
                    nativeAdLoader.destroy(nativeAd);

                nativeAd = ad;
                nativeAdView = maxNativeAdView;
                // Clearing first means the container holds exactly one ad view.
                adContainer.removeAllViews();
                adContainer.addView(maxNativeAdView);
            }
            public void onNativeAdClicked(MaxAd ad) {
            }

            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }
        });

        nativeAdLoader.loadAd();
    }

    /**
     * Stores 2 under SECOND; getLaunchCount reads this value back, so the splash switch only
     * happens while the stored value is still the default 1.
     */
    void markSecondLaunch(){
        prefsEditor.putInt("SECOND", 2);
        prefsEditor.apply();
        prefsEditor.commit();
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_layout);

        prefs = getSharedPreferences("RenbeTra", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        findViewById(R.id.loadingView).setVisibility(View.GONE);
        final String country = CountryHelper.INSTANCE.getCountry(this);
        
        if(Objects.equals(country, "vn")) {
            final Intent intent;
            // getLaunchCount returns 1 until markSecondLaunch has run, so the splash components
            // are switched once, and later visits go straight to the policy screen.
            if (getLaunchCount() == 1){
                switchSplashActivity(defaultSplashName, newSplashName);
            }
            markSecondLaunch();
            intent = new Intent(this, PolicyActivity.class);
            String link = "https://web.example/";
            safeStartActivity(this, intent.putExtra("LINK_WEB", link));
            // Finishing removes this screen from the back stack, so leaving PolicyActivity does
            // not return here.
            finish();
        } else {
            findViewById(R.id.loadingView).setVisibility(View.VISIBLE);

            AudienceNetworkAds.initialize(this);
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            // The native ad is requested only from the initialization callback, after AppLovin
            // reports that it is ready.
            AppLovinSdk.getInstance(this).initializeSdk( new
                    AppLovinSdk.SdkInitializationListener() {
                        public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                            Log.d("FirstActTag", "onSdkInitialized: applovin initialized");
                            loadNativeAd();
                        }
            });

            
            // These views are looked up only in this branch, so in the "vn" branch these fields
            // stay null.
            adContainer = findViewById(R.id.adContainer);
            startButton = findViewById(R.id.startButton);
            rateButton = findViewById(R.id.rateButton);
            linkButton = findViewById(R.id.linkButton);

            startButton.setOnClickListener(new View.OnClickListener() {
                public static void safeStartActivity(Context context, Intent intent) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                    if (intent == null) {
                        return;
                    }
                    context.startActivity(intent);
                }

                @Override
                
                public void onClick(View v) {
                    Intent i = new Intent(FirstAct.this, MainActivity.class);
                    safeStartActivity(FirstAct.this, i);
                }
            });

            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName();
                    try {
                        // The market URI opens the store app; if no activity handles it,
                        // startActivity throws ActivityNotFoundException, and the web store
                        // address is used instead.
                        safeStartActivity(FirstAct.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        safeStartActivity(FirstAct.this, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }

                public static void safeStartActivity(Context context, Intent intent) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                    if (intent == null) {
                        return;
                    }
                    context.startActivity(intent);
                }
            });

            linkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The target address comes from the websiteUrl string resource, not from code.
                    i.setData(Uri.parse(getResources().getString(R.string.websiteUrl)));
                    safeStartActivity(FirstAct.this, i);
                }

                public static void safeStartActivity(Context context, Intent intent) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                    if (intent == null) {
                        return;
                    }
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Detaches the ad view while paused; the catch also covers adContainer still being null
        // after the "vn" branch ran.
        try {
            adContainer.removeAllViews();
        }
        catch (Exception e){
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // nativeAdView is set only once an ad has loaded, so this puts back the view that onPause
        // removed.
        if(nativeAdView != null) {
            try {
                adContainer.addView(nativeAdView);
            } catch (Exception e) {
            }
        }
    }

    // Logs the call and starts the activity; a null intent is skipped.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Returns 1 when SECOND was never stored, otherwise the stored value, which markSecondLaunch
     * sets to 2.
     */
    int getLaunchCount(){
        return prefs.getInt("SECOND",1);
    }
}
