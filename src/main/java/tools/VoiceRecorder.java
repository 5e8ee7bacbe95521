package tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/** Records the microphone into a file of the app's own. */
public class VoiceRecorder {
    private final Activity activity;
    private MediaRecorder mediaRecorder;

    public VoiceRecorder(Activity activity) {
        this.activity = activity;
    }

    /** Starts recording into the app's file of that name and gives its path; "" where nothing is recorded. */
    public String start(String name) {
        if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return "";
        }
        String path = new File(activity.getFilesDir(), name).getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(path);
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            Log.d("VoiceRecorder", "cannot record: " + e);
            mediaRecorder.release();
            mediaRecorder = null;
            return "";
        }
        mediaRecorder.start();
        return path;
    }

    /** Ends the recording and saves the file. */
    public void stop() {
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
