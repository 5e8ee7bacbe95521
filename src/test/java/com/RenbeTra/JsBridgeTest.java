package com.RenbeTra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private final List<DataSource> played = new ArrayList<>();
    private MainActivity activity;
    private JsBridge bridge;

    @Before
    public void startMainActivity() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        activity = MainActivityTest.start(new Intent());
        bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface("JsInterface");
    }

    private DataSource raw(int id) {
        return DataSource.toDataSource("android.resource://com.RenbeTra/" + id);
    }

    @Test
    public void setCallInfoStoresTheCallThenShowsItRinging() {
        bridge.Save_pref("voice", "5");
        bridge.SetCallInfo("Ann", "555", "/cover.png", "10", "0");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ann", bridge.Load_pref("name"));
        assertEquals("555", bridge.Load_pref("number"));
        assertEquals("/cover.png", bridge.Load_pref("filePath"));
        assertEquals("10", bridge.Load_pref("time"));
        assertEquals("5", bridge.Load_pref("voice")); // "0" keeps the stored voice
        bridge.SetCallInfo("Ann", "555", "/cover.png", "10", "2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", bridge.Load_pref("voice"));
        assertEquals(MainActivityTest.ASSETS + "call.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.mediaPlayer.isPlaying());

        bridge.DissmissCall();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(MainActivityTest.ASSETS + "gameMap.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void voicesPlayByIndexByStoredNumberOrAsRecordedFile() {
        bridge.playTooVoice();
        bridge.playFakeVoice(2);
        bridge.Save_pref("voice", "4");
        bridge.playFakeVoice(-1);
        bridge.playFakeVoice();
        bridge.Save_pref("voice", "0");
        bridge.playFakeVoice(-1);
        bridge.Save_pref("voice", "/data/rec");
        bridge.playFakeVoice(-1);
        bridge.playFakeVoice();

        assertEquals(List.of(raw(R.raw.too_voice), raw(R.raw.voice3), raw(R.raw.voice4), raw(R.raw.voice4),
                DataSource.toDataSource(activity, Uri.fromFile(new File("/data/rec")))), played);
    }

    @Test
    public void recordingStoresItsFileAsTheVoiceOnlyWithTheMicrophonePermission() {
        bridge.StartRecord();
        assertEquals("", bridge.Load_pref("voice"));
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        bridge.StartRecord();
        assertEquals(new File(activity.getFilesDir(), "tempRectCallReal").getAbsolutePath(), bridge.Load_pref("voice"));
        bridge.StopRecord();
        assertNull(bridge.recorder);
    }

    @Test
    public void imageAddressIsDownloadedAndItsPathHandedToThePage() throws Exception {
        byte[] image = {7, 8, 9};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img/cover.png", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        try {
            String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/cover.png";
            bridge.Save_pref("filePath", address);
            bridge.GetImageNameFromURL();
            for (int i = 0; i < 100 && bridge.Load_pref("filePath").equals(address); i++) {
                Thread.sleep(50);
            }
        } finally {
            server.stop(0);
        }
        String path = bridge.Load_pref("filePath");
        assertEquals(new File(activity.getFilesDir(), "cover.png").getAbsolutePath(), path);
        assertArrayEquals(image, Files.readAllBytes(new File(path).toPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:changeImageCover('" + path + "');", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void imagePickerMarketAndPackageName() {
        bridge.GetImage();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        bridge.openMarket("com.other.app");
        assertEquals("market://details?id=com.other.app", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("com.RenbeTra", bridge.getPackName());
    }
}
