package tools;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

/** Plays one sound at a time: a new play stops and releases the last. */
public final class VoicePlayer {
    private static MediaPlayer current;

    public static void play(Context context, int rawId) {
        start(MediaPlayer.create(context, rawId));
    }

    public static void playFile(Context context, String path) {
        start(MediaPlayer.create(context, Uri.fromFile(new File(path))));
    }

    private static synchronized void start(MediaPlayer player) {
        if (current != null) {
            current.stop();
            current.release();
        }
        current = player;
        if (player != null) {
            player.start();
        }
    }

    private VoicePlayer() {
    }
}
