package com.RenbeTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class FirstActTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void outsideVietnamShowsTheScreenAndKeepsTheNativeAdAcrossPauses() throws Exception {
        ActivityController<? extends Activity> controller = Start.launch();
        FirstAct activity = (FirstAct) controller.get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingView).getVisibility());
        assertTrue(AppLovinSdk.getInstance(activity).isInitialized());
        assertTrue(activity.adContainer.getChildAt(0) instanceof MaxNativeAdView);
        assertSame(activity.nativeAdView, activity.adContainer.getChildAt(0));

        controller.pause();
        assertEquals(0, activity.adContainer.getChildCount());
        controller.resume();
        assertSame(activity.nativeAdView, activity.adContainer.getChildAt(0));
    }

    @Test
    public void buttonsOpenMainActivityTheStoreAndTheWebsite() throws Exception {
        FirstAct activity = (FirstAct) Start.launch().get();
        ShadowApplication shadowApp = shadowOf(app);

        activity.startButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());

        activity.rateButton.performClick();
        assertEquals("market://details?id=com.RenbeTra", shadowApp.getNextStartedActivity().getDataString());

        // no market app: the Play web page
        String playPage = "https://play.google.com/store/apps/details?id=com.RenbeTra";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(playPage)), browser);
        shadowApp.checkActivities(true);
        activity.rateButton.performClick();
        assertEquals(playPage, shadowApp.getNextStartedActivity().getDataString());
        shadowApp.checkActivities(false);

        activity.linkButton.performClick();
        assertEquals(app.getString(R.string.websiteUrl), shadowApp.getNextStartedActivity().getDataString());
    }

    @Test
    public void inVietnamSwitchesTheLauncherOnceAndOpensThePolicyPage() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("vn");
        PackageManager pm = app.getPackageManager();
        ComponentName defaultEntry = new ComponentName(app, "com.RenbeTra.SplashActivityDefault");
        ComponentName newEntry = new ComponentName(app, "com.RenbeTra.SplashActivityNew");

        for (int launch = 1; launch <= 2; launch++) {
            FirstAct activity = (FirstAct) Start.launch().get();

            assertTrue(activity.isFinishing());
            Intent policy = shadowOf(app).getNextStartedActivity();
            assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
            assertTrue(policy.hasExtra("LINK_WEB"));
            assertEquals(2, app.getSharedPreferences("RenbeTra", Context.MODE_PRIVATE).getInt("SECOND", 0));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(defaultEntry));
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(newEntry));
        }
    }
}
