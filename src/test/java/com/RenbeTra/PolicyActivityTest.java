package com.RenbeTra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PolicyActivityTest.ShadowFileChooserParams.class)
public class PolicyActivityTest {
    /** The host's parseResult, which Robolectric lacks: the data URI of an OK result, else null. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    ? new Uri[]{data.getData()} : null;
        }
    }

    private static PolicyActivity start(Intent intent) {
        return Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheLinkAndOnPageFinishedAsksPermissionsAndRunsThePageScripts() {
        assertEquals("", shadowOf(start(new Intent()).binding.webView).getLastLoadedUrl());

        PolicyActivity activity = start(new Intent().putExtra("LINK_WEB", "https://web.example/policy"));
        WebView webView = activity.binding.webView;
        ShadowWebView web = shadowOf(webView);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(web.wasClearCacheCalled());
        assertEquals("https://web.example/policy", web.getLastLoadedUrl());

        web.getWebViewClient().onPageFinished(webView, "https://web.example/policy");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        assertTrue(web.getLastLoadedUrl().contains("btn_ADclose"));
        assertEquals("document.getElementById('container_main')", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("{}");
        assertTrue(web.getLastLoadedUrl().contains("form_In"));
    }

    @Test
    public void fileInputGetsThePickedImageOrTheCameraPhoto() throws IOException {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        PolicyActivity activity = start(new Intent().putExtra("LINK_WEB", "https://web.example/"));
        WebView webView = activity.binding.webView;
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();

        assertTrue(chrome.onShowFileChooser(webView, answers::add, null));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri photo = capture.getParcelableExtra("output");
        assertEquals("content", photo.getScheme()); // no file: address leaves the app
        ParcelFileDescriptor file = activity.getContentResolver().openFileDescriptor(photo, "w");
        try (FileOutputStream out = new FileOutputStream(file.getFileDescriptor())) {
            out.write(7); // the camera app writes the photo
        }
        activity.onActivityResult(100, Activity.RESULT_OK, null);
        assertEquals(1, new File(answers.get(0)[0].getPath()).length());

        chrome.onShowFileChooser(webView, answers::add, null);
        Uri picked = Uri.parse("content://media/external/images/media/3");
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answers.get(1));

        chrome.onShowFileChooser(webView, answers::add, null);
        chrome.onShowFileChooser(webView, answers::add, null); // the earlier chooser is answered with null
        assertNull(answers.get(2));
        activity.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(3));
    }

    @Test
    public void videoCaptureIsGrantedAndBackGoesBackInHistoryElseCloses() {
        PolicyActivity activity = start(new Intent().putExtra("LINK_WEB", "https://web.example/"));
        List<String> granted = new ArrayList<>();
        shadowOf(activity.binding.webView).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://web.example/"); }
            @Override public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted.addAll(Arrays.asList(resources)); }
            @Override public void deny() { }
        });
        assertEquals(List.of(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted);
        boolean[] denied = {false};
        shadowOf(activity.binding.webView).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("https://other.example/"); }
            @Override public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            @Override public void grant(String[] resources) { granted.addAll(Arrays.asList(resources)); }
            @Override public void deny() { denied[0] = true; }
        });
        assertTrue(denied[0]);
        assertEquals(1, granted.size());

        ShadowWebView web = shadowOf(activity.binding.webView);
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
