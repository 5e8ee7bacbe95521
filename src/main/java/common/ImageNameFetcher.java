package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.RenbeTra.MainActivity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Makes the image address that the page saved under "filePath" a local file and hands its path to the page. */
public class ImageNameFetcher {
    public void fetch(final MainActivity activity) {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        String path = prefs.getString("filePath", "");
        if (path.startsWith("http://") || path.startsWith("https://")) {
            try {
                path = download(path, activity.getFilesDir());
            } catch (IOException e) {
                Log.d("ImageNameFetcher", "download failed: " + e);
                return;
            }
            prefs.edit().putString("filePath", path).commit();
        }
        final String script = changeImageCover(path);
        activity.webView.post(new Runnable() {
            @Override
            public void run() {
                activity.webView.loadUrl(script);
            }
        });
    }

    /** The page call that shows the image at that path as the cover, the path quoted for JavaScript. */
    public static String changeImageCover(String path) {
        return "javascript:changeImageCover('" + path.replace("\\", "\\\\").replace("'", "\\'") + "');";
    }

    private static String download(String address, File dir) throws IOException {
        URL url = new URL(address);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            return ImagePicker.copyToFile(connection.getInputStream(),
                    new File(dir, new File(url.getPath()).getName()));
        } finally {
            connection.disconnect();
        }
    }
}
