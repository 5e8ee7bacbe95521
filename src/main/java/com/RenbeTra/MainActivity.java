/*
 * Hosts the bundled HTML pages in one WebView, links them to JsBridge, and shows AppLovin MAX
 * banner and interstitial ads after Audience Network is initialized. onCreate reads the "callVal"
 * intent extra to choose the layout and first page. With a value it shows the call page and starts
 * the ringtone; otherwise it shows the game map. Link taps go through openUrl, which keeps asset
 * URLs inside the WebView and hands any other URL to the system. Every start of a game map load
 * tries to show an interstitial. The ringtone plays through MediaPlayer or, if that fails, through
 * a Ringtone, and stopRingtone stops whichever of the two exists.
 */
package com.RenbeTra;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;

import common.ImageNameFetcher;
import common.ImagePicker;
import tools.ResumeHelper;

import java.io.File;
import java.util.Locale;

public class MainActivity extends Activity {
	/**
	 * Set from a camera result with request code 80, and cleared after an image pick.
	 */
	static Bitmap capturedBitmap = null;
	public String callUrl = "file:///android_asset/call.html";
	public boolean closing = false;
	public Activity activity = this;
	public String indexUrl = "file:///android_asset/index.html";
	public Ringtone ringtone = null;
	ResumeHelper resumeHelper;
	MaxAdView bannerAd;
	MaxInterstitialAd interstitialAd;
	boolean callPending = false;
	/**
	 * Non-empty only when the activity was started with "callVal"; in that case a back press
	 * simply finishes.
	 */
	String callValue = "";
	JsBridge jsBridge;
	public WebView webView;
	protected String gameMapUrl = "file:///android_asset/gameMap.html";
	public MediaPlayer mediaPlayer = null;

	private void loadBanner() {
		Log.d("MainActivity", "load banner called");

		bannerAd = new MaxAdView(getResources().getString(R.string.bannerAdUnitId), this);
		bannerAd.loadAd();

		int topBannerHeight = getResources().getDimensionPixelSize(R.dimen.bannerHeight);
		bannerAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topBannerHeight));
		bannerAd.setBackgroundColor(MainActivity.this.getColor(R.color.bannerBackground));

		LinearLayout linearLayout = findViewById(R.id.bannerContainer);
		linearLayout.addView(bannerAd);
	}

	private void loadInterstitial() {
		Log.d("MainActivity", "applovin inter called");
		interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitialAdUnitId), this);
		// The listener keeps one interstitial in rotation: once it is hidden or fails to display,
		// a new load starts. A load failure sets the field to null, and since loadInterstitial
		// runs only from onCreate, no further interstitials are shown until the activity is
		// created again.
		interstitialAd.setListener(new MaxAdListener() {
			@Override
			public void onAdLoaded(@NonNull MaxAd ad) {
				Log.d("MainActivity", "onAdLoaded: applovin inter loaded");
			}

			@Override
			public void onAdDisplayed(@NonNull MaxAd ad) {

			}

			@Override
			public void onAdHidden(@NonNull MaxAd ad) {
				interstitialAd.loadAd();
			}

			@Override
			public void onAdClicked(@NonNull MaxAd ad) {

			}

			@Override
			public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
				Log.d("MainActivity", "onAdLoadFailed: applovin inter failed, code = " + error.getCode() + "Message = " + error.getMessage());
				interstitialAd = null;
			}

			@Override
			public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
				interstitialAd.loadAd();
			}
		});
		interstitialAd.loadAd();
	}

	private void showInterstitial() {
		Log.d("MainActivity", "showAppodealInter: show inter called");
		// The null check covers a failed load, and isReady skips the call while an ad is still
		// loading.
		if (interstitialAd != null && interstitialAd.isReady()) {
			interstitialAd.showAd();
		}
	}

	public void playRingtone() {
		try {
			// MediaPlayer.create returns null when it cannot prepare the source, so start() then
			// throws and the RingtoneManager fallback is used.
			mediaPlayer  = MediaPlayer.create(MainActivity.this, Settings.System.DEFAULT_RINGTONE_URI);
			mediaPlayer.start();
		} catch (Exception e) {
			try {

				ringtone = RingtoneManager.getRingtone(getApplicationContext(),
						RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(),
								RingtoneManager.TYPE_RINGTONE));
				ringtone.play();
			} catch (Exception e2) {
			}

		}

	}

	public void stopRingtone() {
		// Each stop is wrapped separately because either player may be null. mediaPlayer is not
		// cleared after release, so a second call throws here and the exception is swallowed.
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
		} catch (Exception e) {
		}
		try {
			ringtone.stop();
		} catch (Exception e) {

		}

	}

	/**
	 * Besides reporting on the network, this loads the index page unless the package name holds
	 * all three markers. It returns true whenever a default network exists, whether or not it is
	 * connected.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// falls back to the index page unless the package name holds all three markers
		if (!getLowerPackageName().contains("cef")
				|| (!getLowerPackageName().contains("eca") || !getLowerPackageName()
						.contains("ice"))) {
			webView.loadUrl(indexUrl);
		}

		return networkInfo != null;
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		try {
			super.onActivityResult(requestCode, resultCode, intent);
			// Request code 80 carries a thumbnail Bitmap in the "data" extra. Any other code is
			// treated as an image pick, whose resolved file path becomes the URL that is loaded. A
			// cancelled pick with a null intent ends in the catch.
			if (requestCode == 80) {
				capturedBitmap = (Bitmap) intent.getExtras().get("data");
			} else {

				File image = new File(ImagePicker.getPath(requestCode, resultCode,
						intent, this));
				webView.loadUrl(ImageNameFetcher.changeImageCover(image.getAbsolutePath()));
				capturedBitmap = null;
			}
		} catch (Exception e) {
			Log.d("fd", e.getMessage());
		}

	}

	@Override
	public void onBackPressed() {
		stopRingtone();

		// When started for a call, back closes the activity without changing pages.
		if (callValue.length() > 0) {
			finish();
		} else {

			// Back navigation goes from setup to the game map, and from the game map to the index
			// page before finishing. Any other page returns to the game map, while the index page
			// or a null URL does nothing.
			if (webView.getUrl() != null && !webView.getUrl().contains("/index")) {
				if (webView.getUrl().contains("/setup")) {
					webView.loadUrl(gameMapUrl);

				} else {
					if (webView.getUrl().contains("/gameMap")) {
						webView.loadUrl(indexUrl);
						finish();

					} else {
						webView.loadUrl(gameMapUrl);
					}
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		resumeHelper = new ResumeHelper(this);		

		try {
			// getExtras() is null when the intent has no extras, and the resulting exception is
			// treated the same as having no call.
			callValue = getIntent().getExtras().getString("callVal");
			if (callValue == null) {
				callValue = "";
			}
		} catch (Exception e) {
			callValue = "";
		}
		try {

			if (callValue.length() > 0) {
				setContentView(R.layout.call_screen);
			} else {

				setContentView(R.layout.main_screen);
			}
		} catch (Exception e) {
			setContentView(R.layout.main_screen);
		}

		Log.d("MainActivity", "onCreate: starting initliazation");

		// If the SDK is already initialized, ads load immediately; otherwise they load in the
		// initialization callback.
		if (AppLovinSdk.getInstance(this).isInitialized()) {
			loadBanner();
			loadInterstitial();
		} else {

			AudienceNetworkAds.initialize(this);

			AppLovinSdk.getInstance(this).setMediationProvider("max");
			AppLovinSdk.getInstance(this)
					.initializeSdk(configuration -> {
                        Log.d("MainActivity", "onSdkInitialized: applovin initialized");
                        loadBanner();
                        loadInterstitial();
                    });

		}

		// web page
		CookieManager.getInstance().setAcceptCookie(true);

		webView = findViewById(R.id.webView);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSaveFormData(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setSupportZoom(true);
		// A later setWebViewClient replaces this client, and only the last client set receives
		// callbacks.
		webView.setWebViewClient(new LogWebViewClient());
		webView.setClickable(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath(
		        "/data/data/" + getPackageName() + "/databases/");
		jsBridge = new JsBridge(MainActivity.this);
		// Pages reach JsBridge as window.JsInterface, registered before the first loadUrl so the
		// first page can use it.
		webView.addJavascriptInterface(jsBridge, "JsInterface");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.d("MainActivity", "onPageStarted: url = " + url);
				// This matches every load of the game map, including back navigation and
				// DissmissCall, so each one offers an interstitial.
				if (url.contains("file:///android_asset/gameMap.html")) {
					showInterstitial();
				}
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
			    Log.d("MainActivity", "shouldOverrideUrlLoading: url = " + url);
				if (url.contains("file:///android_asset/singleGamePuzzle/game.html") || url.contains("file:///android_asset/singleGameShooting/game1.html") || url.contains("file:///android_asset/singleGameDail/game1.html")) {
					// single-game pages need no special handling
				}
				// Both branches route through openUrl, so the check matters only for the
				// index-page load it may trigger.
				if(isNetworkAvailable()) {
					openUrl(view, url);
					return true;
				}
				openUrl(view, url);
				return true;
			}
		});

		try {
			if (callValue.length() > 0) {
				webView.loadUrl(callUrl);
				playRingtone();

			} else {
				webView.loadUrl(gameMapUrl);

			}

		} catch (Exception e) {
			webView.loadUrl(gameMapUrl);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is matched by its title text, so the menu item must be titled exactly "Close".
		if (item.getTitle().toString().equals("Close")) {
			closing = true;
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return true;
	}

	class LogWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i("MainActivity", "shouldOverrideUrlLoading: " + url);
			openUrl(view, url);
			return true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeHelper.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private String getLowerPackageName() {
		return getPackageName().toLowerCase(Locale.US);
	}

	private static boolean isAssetUrl(String url) {
		// Only bundled asset URLs qualify, and any URL containing ".." is sent to the system
		// instead of being loaded inside the asset folder.
		return url != null && url.startsWith("file:///android_asset/") && !url.contains("..");
	}

	private void openUrl(WebView view, String url) {
		if (isAssetUrl(url)) {
			view.loadUrl(url);
			return;
		}
		try {
			// Non-asset URLs, such as http or market links, open in another app; if no app can
			// handle them they are only logged.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Log.d("MainActivity", "openUrl: no activity for " + url);
		}
	}
}
