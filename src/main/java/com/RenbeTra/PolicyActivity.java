/*
 * Loads the page named by the "LINK_WEB" extra into a bound WebView with JavaScript, file and
 * content access enabled, and lets that page use the camera and pick images. loadWebPage sets up
 * two clients. The WebViewClient requests camera and media permissions and runs page scripts after
 * each load. The WebChromeClient grants video capture only to the loaded page's own origin and
 * answers file choosers with a chooser intent. The chooser's result returns in onActivityResult
 * under request code 100, which hands URIs to the pending fileCallback and then clears it.
 * cameraPhotoPath carries the camera output path between these two steps.
 */
package com.RenbeTra;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import databinding.PolicyBinding;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PolicyActivity extends AppCompatActivity {
    /**
     * Companion holds nothing and can be created only through the marker constructor.
     */
    public static final Companion Companion = new Companion(null);
    public PolicyBinding binding;
    /**
     * Path of the latest camera target with a "file:" prefix; it is read only when the chooser
     * returns no data URI.
     */
    private String cameraPhotoPath;
    /**
     * Pending callback from onShowFileChooser; it is nulled after delivery so that each callback
     * is answered once.
     */
    private ValueCallback fileCallback;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    private final File createImageFile() throws IOException {
        // The name is precise to the second, so two calls within the same second produce the same
        // file name.
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + '_';
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // No file is created here; the method only builds the path and records it in
        // cameraPhotoPath.
        File file = new File(externalStoragePublicDirectory + "/" + imageFileName + ".jpg");
        this.cameraPhotoPath = "file:" + file.getAbsolutePath();
        return file;
    }

    private final void loadWebPage(String pageUrl) {
        final PolicyBinding viewBinding = getBinding();
        viewBinding.webView.getSettings().setJavaScriptEnabled(true);
        viewBinding.webView.getSettings().setAllowFileAccess(true);
        viewBinding.webView.getSettings().setAllowContentAccess(true);
        viewBinding.webView.getSettings().setDomStorageEnabled(true);
        viewBinding.webView.getSettings().setLoadsImagesAutomatically(true);
        viewBinding.webView.getSettings().setBuiltInZoomControls(false);
        viewBinding.webView.getSettings().setSupportZoom(false);
        viewBinding.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Cache, history and cookies are cleared before every load, so the page starts with no
        // stored session.
        viewBinding.webView.clearCache(true);
        viewBinding.webView.clearHistory();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        WebView.setWebContentsDebuggingEnabled(true);
        viewBinding.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page finish until the camera is granted. Android 13 and later
                // get the media-read permissions, and older versions get the storage permissions.
                if (ContextCompat.checkSelfPermission(PolicyActivity.this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(PolicyActivity.this, new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, 0);
                    } else {
                        ActivityCompat.requestPermissions(PolicyActivity.this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
                    }
                }
                if (view != null) {
                    // Sets the page's horizontal scroll to 50 pixels after each load.
                    view.setScrollX(50);
                }
                // Clicks the first element with class btn_ADclose; if the page has no such
                // element, the script fails inside the page and nothing else changes.
                viewBinding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('btn_ADclose')[0].click(); })()");
                // The evaluated value is ignored, so hideForms runs whether or not container_main
                // exists.
                viewBinding.webView.evaluateJavascript("document.getElementById('container_main')", value -> hideForms(viewBinding, value));
            }
        });
        viewBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                String[] requestedResources = request.getResources();
                for (String resource : requestedResources) {
                    // Only VIDEO_CAPTURE is handled. It is granted when the requesting origin has
                    // the same scheme and authority (host and port) as pageUrl, and denied for any
                    // other host, port or scheme. A request without VIDEO_CAPTURE is left
                    // unanswered.
                    if ("android.webkit.resource.VIDEO_CAPTURE".equals(resource)) {
                        Uri link = Uri.parse(pageUrl);
                        if (link.getAuthority() != null && link.getAuthority().equals(request.getOrigin().getAuthority())
                                && request.getOrigin().getScheme().equals(link.getScheme())) {
                            request.grant(new String[]{"android.webkit.resource.VIDEO_CAPTURE"});
                        } else {
                            request.deny();
                        }
                        break;
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback callback,
                    WebChromeClient.FileChooserParams params) {
                ValueCallback previousCallback = fileCallback;
                Intent cameraIntent = null;
                // Any earlier unanswered callback is completed with null first, since the WebView
                // expects every chooser callback to be answered.
                if (previousCallback != null) {
                    previousCallback.onReceiveValue(null);
                }
                fileCallback = callback;
                if (ContextCompat.checkSelfPermission(PolicyActivity.this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ActivityCompat.requestPermissions(PolicyActivity.this, new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, 0);
                    } else {
                        ActivityCompat.requestPermissions(PolicyActivity.this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
                    }
                }
                Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera option is offered only when some app handles image capture and a
                // target path could be built.
                if (takePictureIntent.resolveActivity(PolicyActivity.this.getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                    } catch (IOException e) {
                    }
                    if (photoFile != null) {
                        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        // The "output" extra is the capture target, and the authority must match a
                        // FileProvider declared under the package name plus ".fileprovider".
                        takePictureIntent.putExtra("output", FileProvider.getUriForFile(PolicyActivity.this, getPackageName() + ".fileprovider", photoFile));
                        cameraIntent = takePictureIntent;
                    }
                } else {
                    cameraIntent = null;
                }
                Intent contentSelectionIntent = new Intent("android.intent.action.GET_CONTENT");
                contentSelectionIntent.addCategory("android.intent.category.OPENABLE");
                contentSelectionIntent.setType("image/*");
                // The camera appears as an extra choice beside the GET_CONTENT image pickers;
                // without it, only the pickers are shown.
                Intent[] initialIntents = cameraIntent != null ? new Intent[]{cameraIntent} : new Intent[0];
                Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
                chooserIntent.putExtra("android.intent.extra.INTENT", contentSelectionIntent);
                chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", initialIntents);
                // The result returns in onActivityResult, which checks for this same code 100.
                PolicyActivity.this.startActivityForResult(chooserIntent, 100);
                return true;
            }
        });
        viewBinding.webView.loadUrl(pageUrl);
    }

    public final PolicyBinding getBinding() {
        PolicyBinding current = this.binding;
        if (current != null) {
            return current;
        }
        // This call throws, so the null return is never reached; getBinding must not be called
        // before onCreate sets the binding.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(PolicyBinding value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.binding = value;
    }

    /**
     * value is unused; the method hides the first form_T element and the first form_In element on
     * the page.
     */
    private static final void hideForms(PolicyBinding viewBinding, String value) {
        Intrinsics.checkNotNullParameter(viewBinding, "$this_with");
        viewBinding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('form_T')[0].style.display='none'; })()");
        viewBinding.webView.loadUrl("javascript:(function() { document.getElementsByClassName('form_In')[0].style.display='none'; })()");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri[] uriArr;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            Log.i("PolicyActivity", "Data: " + (intent != null ? intent.getData() : null));
            if (this.fileCallback != null) {
                Uri[] parseResult = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                // No data URI means the camera was used. On RESULT_OK the recorded camera path is
                // delivered; otherwise parseResult is passed on, which is null for a cancel and
                // tells the page nothing was chosen.
                if ((intent != null ? intent.getData() : null) == null) {
                    String photoPath = this.cameraPhotoPath;
                    if (photoPath != null && resultCode == RESULT_OK) {
                        Uri photoUri = Uri.parse(photoPath);
                        Intrinsics.checkNotNullExpressionValue(photoUri, "parse(mCameraPhotoPath)");
                        uriArr = new Uri[]{photoUri};
                    } else {
                        uriArr = parseResult;
                    }
                } else {
                    String dataString = intent.getData().toString();
                    Uri dataUri = Uri.parse(dataString);
                    Intrinsics.checkNotNullExpressionValue(dataUri, "parse(dataString)");
                    uriArr = new Uri[]{dataUri};
                }
                // The callback is answered and then cleared, so a later chooser does not answer it
                // a second time.
                ValueCallback valueCallback = this.fileCallback;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(uriArr);
                }
                this.fileCallback = null;
            }
        }
    }

    public void onBackPressed() {
        // Back steps through the WebView's history before leaving the activity.
        if (getBinding().webView.canGoBack()) {
            getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PolicyBinding inflated = PolicyBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        setBinding(inflated);
        setContentView(getBinding().getRoot());
        Bundle extras = getIntent().getExtras();
        // With no extra the link stays "", and that empty URL is still passed to loadWebPage.
        String link = "";
        if (extras != null) {
            String linkExtra = extras.getString("LINK_WEB");
            if (linkExtra != null) {
                link = linkExtra;
            }
        }
        loadWebPage(link);
    }
}
