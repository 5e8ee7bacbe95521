/*
 * Exposes methods that page JavaScript calls through the "JsInterface" object registered by
 * MainActivity. The pages use it to save call details in the activity's private preferences,
 * switch the WebView between pages, start or stop the ringtone, play bundled or recorded voices,
 * record a voice and open the store. The "voice" preference is shared between methods. SetCallInfo
 * stores a voice number from 1 to 8 there, and StartRecord stores whatever the recorder's start
 * returns. The playFakeVoice overloads read it back and play whichever kind was stored.
 */
package com.RenbeTra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import common.ImageNameFetcher;
import common.ImagePicker;
import tools.VoicePlayer;
import tools.VoiceRecorder;

public class JsBridge {
	/**
	 * Played by playTooVoice, separately from the numbered voices below.
	 */
	private int defaultVoice = R.raw.too_voice;
	/**
	 * Stored voice numbers are 1-based, so a stored "1" maps to index 0 and "8" to index 7.
	 */
	private int[] voiceResIds = {R.raw.voice1,R.raw.voice2,R.raw.voice3,R.raw.voice4,R.raw.voice5,R.raw.voice6,R.raw.voice7,R.raw.voice8};

	MainActivity activity;
    /**
     * Holds the recorder between StartRecord and StopRecord, and is null when none is running.
     */
    VoiceRecorder recorder = null;
    public JsBridge(MainActivity activity)
    {
    	this.activity= activity;
    	}

    @JavascriptInterface
    public void playTooVoice() {
    	 VoicePlayer.play(activity,defaultVoice);

   }
    @JavascriptInterface
    public void playFakeVoice(int index) {
    	// A negative index means the saved choice is used: a stored "3" becomes index 2 and a
    	// stored "0" plays nothing. A missing or non-numeric value, such as a recording path, is
    	// swallowed and the method returns silently.
    	if(index<0){
	    	try {
	    		index = Integer.parseInt(this.Load_pref("voice"));
	    		
	    		if(index==0) return;
	    		index--;
	    	} catch (Exception e) {
				return;
			}
    	}
    	// Indexes passed in by the caller are used as given, so only 0 to 7 select a voice.
    	VoicePlayer.play(activity,voiceResIds[index]);

   }
    @JavascriptInterface
    public void playFakeVoice() {
    	try {
    		// A stored "2" plays voiceResIds[1]; a path, an empty string or a number outside 1 to
    		// 8 drops into the catch.
    		VoicePlayer.play(activity,voiceResIds[Integer.parseInt(this.Load_pref("voice"))-1]);
		} catch (Exception e) {
			// the stored voice is a recorded file path rather than a voice number
			String path = this.Load_pref("voice");
			// Load_pref returns "" when the key was never saved, so nothing plays in that case.
			if(path.length()>0){
	    		VoicePlayer.playFile(activity,path);
	    	} 
		}
    	
   }
    @JavascriptInterface
    public void GetImage() {

        ImagePicker.pickImage(activity);
   }
    @JavascriptInterface
    public void DissmissCall() {
    	StopMusic();
    	// JavaScript interface calls arrive off the UI thread, so the WebView load is posted to
    	// the view's own thread.
    	activity.webView.post(new Runnable() {
			
			@Override
			public void run() {
				activity.webView.loadUrl(activity.gameMapUrl);
			}
		});
   }


    @JavascriptInterface
    public void SetCallInfo(String callName,String callNumber,String callPath,String callTime,String callVoice) {
        this.Save_pref("name", callName);
        this.Save_pref("number", callNumber);
        this.Save_pref("filePath", callPath);
        this.Save_pref("time", callTime);
        // Only positive numbers overwrite the stored voice, so "0" keeps a previous number or
        // recording path. A non-numeric callVoice throws here, before the call page is posted.
        if(Integer.parseInt(callVoice)>0){
        	this.Save_pref("voice", callVoice);
        }
        activity.webView.post(new Runnable() {
			
			@Override
			public void run() {
				activity.webView.loadUrl(activity.callUrl);
				activity.playRingtone();
			}
		});
   }
    @JavascriptInterface
    public void GetImageNameFromURL() {
        // The fetch runs on its own thread, so the bridge call returns at once.
        Thread t = new Thread(){

            @Override
            public void run() {
                final ImageNameFetcher fetcher = new ImageNameFetcher();
               fetcher.fetch(activity);
            }
		 };
		t.start();
   }
    

    @JavascriptInterface
    public void StopMusic() {
        activity.stopRingtone();
       
   }


    @JavascriptInterface
    public void Save_pref(String name, String value) {
        // getPreferences uses one file per activity class, so every method here reads and writes
        // the same store.
        SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(name, value);
        // commit writes synchronously, so a Load_pref made right after sees the new value.
        editor.commit();
   }
    @JavascriptInterface
    public void StartRecord() {
        recorder = new VoiceRecorder(activity);
        // Storing the recorder's returned value as "voice" makes playFakeVoice() fall through to
        // file playback later.
        this.Save_pref("voice", recorder.start("tempRectCallReal"));
   }
    @JavascriptInterface
    public void StopRecord() {
        // Makes a stop without a start, or a second stop, do nothing.
        if(recorder!=null){
        	recorder.stop();
        	recorder=null;
        }

   }
    @JavascriptInterface
    public void openMarket(String packageName) {
        StopMusic();
		// The market: scheme opens an installed store app; if none can handle it, the web address
		// opens instead.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + packageName)));
		} catch (android.content.ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ packageName)));
		}

   }
    @JavascriptInterface
    public String Load_pref(String name) {
        SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
        return settings.getString(name, "");

   }
    @JavascriptInterface
    public String getPackName() {
        return activity.getPackageName();

   }


}
