package com.RenbeTra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;
import android.view.Menu;
import android.webkit.WebViewClient;

import com.applovin.mediation.ads.MaxAdView;

import common.ImagePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String ASSETS = "file:///android_asset/";

    static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void plainStartLoadsGameMapWithBridgeAndAdsAndShowsTheInterstitialThere() {
        for (int run = 1; run <= 2; run++) { // the ad SDK initialises on the first run, is ready on the second
            MainActivity activity = start(new Intent());
            ShadowWebView web = shadowOf(activity.webView);

            assertTrue(activity.<android.view.ViewGroup>findViewById(R.id.bannerContainer).getChildAt(0) instanceof MaxAdView);
            assertSame(activity.jsBridge, web.getJavascriptInterface("JsInterface"));
            assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
            assertEquals(ASSETS + "gameMap.html", web.getLastLoadedUrl());

            assertTrue(activity.interstitialAd.isReady());
            web.getWebViewClient().onPageStarted(activity.webView, ASSETS + "gameMap.html", null);
            assertFalse(activity.interstitialAd.isReady()); // shown, and loading again
        }
    }

    @Test
    public void callStartRingsOnCallPageAndBackFinishes() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity activity = start(new Intent().putExtra("callVal", "1"));

        assertEquals(ASSETS + "call.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.mediaPlayer.isPlaying());

        activity.onBackPressed();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesFromPagesToGameMapAndFromGameMapToIndexAndFinishes() {
        MainActivity activity = start(new Intent());
        ShadowWebView web = shadowOf(activity.webView);

        activity.webView.loadUrl(ASSETS + "setup.html");
        activity.onBackPressed();
        assertEquals(ASSETS + "gameMap.html", web.getLastLoadedUrl());
        activity.webView.loadUrl(ASSETS + "call.html");
        activity.onBackPressed();
        assertEquals(ASSETS + "gameMap.html", web.getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(ASSETS + "index.html", web.getLastLoadedUrl());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksLoadAssetPagesInsideAndOpenOtherAddressesOutside() {
        MainActivity activity = start(new Intent());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, ASSETS + "setup.html"));
        assertEquals(ASSETS + "setup.html", shadowOf(activity.webView).getLastLoadedUrl());

        client.shouldOverrideUrlLoading(activity.webView, "http://web.example/page");
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://web.example/page", outside.getDataString());
    }

    @Test
    public void pickedImagePathReachesThePage() throws Exception {
        MainActivity activity = start(new Intent());
        ShadowWebView web = shadowOf(activity.webView);

        activity.onActivityResult(ImagePicker.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/cover.jpg")));
        assertEquals("javascript:changeImageCover('/sdcard/cover.jpg');", web.getLastLoadedUrl());

        Uri content = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        activity.onActivityResult(ImagePicker.REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(content));
        String loaded = web.getLastLoadedUrl();
        String path = loaded.substring(loaded.indexOf('\'') + 1, loaded.lastIndexOf('\''));
        assertTrue(path.startsWith(activity.getFilesDir().getAbsolutePath()));
        assertEquals(3, Files.readAllBytes(new File(path).toPath()).length);

        activity.onActivityResult(ImagePicker.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals(loaded, web.getLastLoadedUrl());

        Bitmap photo = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        activity.onActivityResult(80, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, MainActivity.capturedBitmap);
    }

    @Test
    public void menuCloseEndsTheProcessAndResumeResumesTheWebView() {
        MainActivity activity = start(new Intent());
        assertTrue(shadowOf(activity.webView).wasOnResumeCalled());

        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.getItem(0));
        assertEquals("Close", menu.getItem(0).getTitle());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
